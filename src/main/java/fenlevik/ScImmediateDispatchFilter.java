/*
 * Answers true for every listener, null included, without reading it.
 */
package fenlevik;

import com.kuaishou.live.longconnection.listener.SCMessageDispatchImmediatelyListener;

public final class ScImmediateDispatchFilter {
    public static boolean shouldDispatchImmediately(SCMessageDispatchImmediatelyListener listener) {
        return true;
    }
}
