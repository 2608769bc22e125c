/*
 * Four helpers, one per level, that pass tag and message to LogDispatcher.println with a fixed
 * level. When PatchProxy reports that it handled the call, the helper returns without logging.
 */
package app.log12;

import com.kwai.robust.PatchProxy;

public class LogFacade {
    public static void verbose(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, LogFacade.class, "1")) {
            return;
        }
        // The literal 0 equals LogDispatcher.LEVEL_VERBOSE; debug, info and warn pass 1, 2 and 3
        // in the same way.
        LogDispatcher.println(0, tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, LogFacade.class, "2")) {
            return;
        }
        LogDispatcher.println(1, tag, msg);
    }

    public static void info(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, LogFacade.class, "3")) {
            return;
        }
        LogDispatcher.println(2, tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, LogFacade.class, "4")) {
            return;
        }
        LogDispatcher.println(3, tag, msg);
    }
}
