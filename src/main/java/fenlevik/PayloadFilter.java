/*
 * Answers false for every listener, without reading its argument.
 */
package fenlevik;

import com.kuaishou.live.longconnection.listener.PayloadListener;

public final class PayloadFilter {
    public static boolean shouldHandlePayload(PayloadListener listener) {
        return false;
    }
}
