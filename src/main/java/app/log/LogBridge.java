/*
 * Static logging bridge: logInfo and logException forward to whichever LogDelegate is stored in
 * the public delegate field, and drop the message when none is set. Only info and exception calls
 * are forwarded by this class.
 */
package app.log;

import com.kwai.robust.PatchProxy;

/**
 * 日志桥接
 */
public class LogBridge {

    public static LogDelegate delegate;

    public static void logInfo(String tag, String content, Object... args) {
        if (PatchProxy.applyVoidThreeRefs(tag, content, args, null, LogBridge.class, "2")) {
            return;
        }
        // The field is read once into a local, so a delegate cleared by another thread between the
        // null check and the call cannot cause a NullPointerException.
        LogDelegate delegateTemp = delegate;
        if (delegateTemp != null) {
            delegateTemp.logInfo(tag, content, args);
        }
    }

    public static void logException(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, null, LogBridge.class, "3")) {
            return;
        }
        LogDelegate delegateTemp = delegate;
        if (delegateTemp != null) {
            delegateTemp.logException(e);
        }
    }


    public interface LogDelegate {

        boolean isEnabled();

        void logVerbose(String tag, String content, Object... args);

        void logInfo(String tag, String content, Object... args);

        void logException(Throwable e);

    }
}
