/*
 * Each query first offers itself to PatchProxy, which returns the PatchProxyResult class as a
 * sentinel when no patch handles it. A patched result is cast and returned as is; otherwise the
 * answer comes from SystemUtil, using the application held by MonitorManager.
 */
package app.perf.monitor;

import com.kwai.performance.monitor.base.MonitorManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import org.jetbrains.annotations.Nullable;

public final class MonitorUtils {
    public static final boolean isAppForeground() {
        Object result = PatchProxy.apply(null, null, MonitorUtils.class, "1");
        return result != PatchProxyResult.class
                ? (Boolean) result
                : SystemUtil.isAppForeground(MonitorManager.getApplication());
    }

    @Nullable
    public static final String getProcessName() {
        Object result = PatchProxy.apply(null, null, MonitorUtils.class, "2");
        return result != PatchProxyResult.class
                ? (String) result
                : SystemUtil.getProcessName(MonitorManager.getApplication());
    }
}
