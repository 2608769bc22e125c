/*
 * Supplies a process-wide log sink and forwards messages to it under the PdyLogger tag. getLogger
 * caches the first sink it resolves in a static field. That sink is the one from PagedyManager's
 * config when present, and otherwise a sink whose methods do nothing.
 */
package app.pdy;

import com.kuaishou.pagedy.PagedyManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import evroza.log.PdyLogSink;

import java.util.Map;

public class PdyLogger {

    public static final String TAG = "PdyLogger";

    /**
     * Once set, getLogger returns this without rereading the config, so a sink configured later is
     * not picked up unless this field is replaced.
     */
    public static PdyLogSink logger;

    public static void log(String message, Map<String, Object> extra) {
        if (PatchProxy.applyVoidTwoRefs(message, extra, null, PdyLogger.class, "2")) {
            return;
        }
        // Uses the full log method with a null throwable.
        getLogger().log(TAG, message, null, extra);
    }

    public static PdyLogSink getLogger() {
        Object result = PatchProxy.apply(null, null, PdyLogger.class, "3");
        if (result != PatchProxyResult.class) {
            return (PdyLogSink) result;
        }
        if (null != logger) {
            return logger;
        }
        if (null != PagedyManager.getInstance().getConfig() && null != PagedyManager.getInstance().getConfig().getLogSink()) {
            logger = PagedyManager.getInstance().getConfig().getLogSink();
        } else {
            // Fallback when there is no config or no sink, so logging silently does nothing.
            logger = new PdyLogSink() {
                @Override
                public void log(String tag, String message, Throwable throwable, Map<String, Object> extra) {

                }

                @Override
                public void d(String tag, String message) {

                }

                @Override
                public void e(String tag, String message) {

                }

                @Override
                public void e(String tag, String message, Throwable throwable) {

                }

                @Override
                public void i(String tag, String message) {

                }

                @Override
                public void w(String tag, String message) {

                }
            };
        }
        return logger;
    }

    public static void info(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, PdyLogger.class, "1")) {
            return;
        }
        getLogger().i(TAG, message);
    }

}
