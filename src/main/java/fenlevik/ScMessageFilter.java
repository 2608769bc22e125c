/*
 * Answers false for every listener, without reading its argument.
 */
package fenlevik;

import com.kuaishou.live.longconnection.listener.SCMessageListener;

public final class ScMessageFilter {
    public static boolean shouldHandleScMessage(SCMessageListener listener) {
        return false;
    }
}
