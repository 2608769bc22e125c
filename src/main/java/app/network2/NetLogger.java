/*
 * Static helpers that forward a tag and message to AegonLoggingDispatcher at a fixed level: 0
 * verbose, 1 debug, 2 info, 3 error.
 */
package app.network2;

import com.kuaishou.aegon.AegonLoggingDispatcher;
import com.kwai.robust.PatchProxy;

public class NetLogger {
    public static void logVerbose(String s1, String s2) {
        // Static methods pass null as the PatchProxy receiver; logging is skipped when PatchProxy
        // reports the call handled.
        if (PatchProxy.applyVoidTwoRefs(s1, s2, (Object) null, NetLogger.class, "1")) {
            return;
        }

        AegonLoggingDispatcher.log(0, s1, s2);
    }

    public static void logError(String s1, String s2) {
        if (PatchProxy.applyVoidTwoRefs(s1, s2, (Object) null, NetLogger.class, "4")) {
            return;
        }

        AegonLoggingDispatcher.log(3, s1, s2);
    }

    public static void logDebug(String s1, String s2) {
        if (PatchProxy.applyVoidTwoRefs(s1, s2, (Object) null, NetLogger.class, "2")) {
            return;
        }

        AegonLoggingDispatcher.log(1, s1, s2);
    }

    public static void logInfo(String s1, String s2) {
        if (PatchProxy.applyVoidTwoRefs(s1, s2, (Object) null, NetLogger.class, "3")) {
            return;
        }

        AegonLoggingDispatcher.log(2, s1, s2);
    }
}
