/*
 * Writes info-level messages under a fixed tag to the log sink set in the PagedyManager
 * singleton's config. The sink is looked up again on every call, and the message is dropped when
 * the manager, its config or its sink is null.
 */
package evroza.log;

import com.kuaishou.pagedy.PagedyManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class EvroZaLog {
    public static final String logTag = "EvroZa-Log";

    public static PdyLogSink getLogger() {
        // Any patch result other than the PatchProxyResult.class sentinel is returned in place of
        // the lookup.
        Object proxyResult = PatchProxy.apply(null, null, EvroZaLog.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (PdyLogSink) proxyResult;
        }
        if (PagedyManager.getInstance() == null || PagedyManager.getInstance().getConfig() == null
                || PagedyManager.getInstance().getConfig().getLogSink() == null) {
            return null;
        } else {
            return PagedyManager.getInstance().getConfig().getLogSink();
        }
    }

    public static void log(String text) {
        if (PatchProxy.applyVoidOneRefs(text, null, EvroZaLog.class, "1")) {
            return;
        }
        if (getLogger() != null) {
            getLogger().i(logTag, text);
        }
    }
}
