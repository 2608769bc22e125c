/*
 * Process-wide singleton that queries a performance service for its version and its CPU and GPU
 * status. Both queries are guarded by two readiness flags. They return a fallback, null or {-1,
 * -1}, unless inited and serviceReady are both true.
 */
package app.quavazo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.mediatek.magt.MAGTServiceAPI;
import com.mediatek.magt.MAGTVersion;
import com.mediatek.magt.PerfReport;
import com.mediatek.magt.SystemIndex;

import java.util.concurrent.atomic.AtomicBoolean;

public class MagtPerfMonitor {
    public static final MagtPerfMonitor INSTANCE = new MagtPerfMonitor();
    public static final String TAG = "MAGT_CORE";
    public final AtomicBoolean inited = new AtomicBoolean(false);
    public final AtomicBoolean serviceReady = new AtomicBoolean(false);
    public int cachedVersion = -1;

    public static MagtPerfMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        Object applied = PatchProxy.apply((Object[]) null, this, MagtPerfMonitor.class, "2");
        // Both flags must be true; if either is false, the monitor is unavailable.
        return applied != PatchProxyResult.class ? ((Boolean) applied).booleanValue() : this.inited.get() && this.serviceReady.get();
    }

    public String getMagtVersion() {
        Object applied = PatchProxy.apply((Object[]) null, this, MagtPerfMonitor.class, "3");
        if (applied != PatchProxyResult.class) {
            return (String) applied;
        }
        if (!isAvailable()) {
            return null;
        }
        return MAGTVersion.FromCode(MAGTServiceAPI.queryServiceVersion(0)).toString();
    }

    /**
     * CPU 和 GPU 性能状态检测
     */
    public int[] getPerfStatus() {
        Object applied = PatchProxy.apply((Object[]) null, this, MagtPerfMonitor.class, "8");
        if (applied != PatchProxyResult.class) {
            return (int[]) applied;
        }
        // Index 0 holds cpuStatus and index 1 holds gpuStatus; -1 means no data was obtained.
        int[] status = {-1, -1};
        if (!isAvailable()) {
            return status;
        }
        PerfReport rpt = new PerfReport();
        // Passes an empty SystemIndex array; a negative result leaves both entries at -1.
        int res = MAGTServiceAPI.getPerfReport(rpt, new SystemIndex[0], 0);
        if (res >= 0) {
            status[0] = rpt.cpuStatus;
            status[1] = rpt.gpuStatus;
        }
        return status;
    }
}
