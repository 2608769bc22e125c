/*
 * On each tick at the configured sync-barrier interval, dumps the main thread's state through
 * PictureController unless the main message queue reports itself idle. The queue and main thread
 * both come from the shared dump helper, read once at construction. shouldContinue always returns
 * true, so the task never asks to stop on its own.
 */
package anr;

import android.os.Build;
import android.os.MessageQueue;

import com.kwai.performance.stability.crash.monitor.anr.AnrDumpHelper;
import com.kwai.performance.stability.crash.monitor.anr.PictureController;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;
import com.kwai.robust.PatchProxy;

public class AnrBarrierMonitor extends ThreadTask {
    public final AnrMonitorConfig config;
    public final AnrDumpHelper anrManager;
    public final MessageQueue messageQueue;

    public AnrBarrierMonitor(AnrMonitorConfig config) {
        this.config = config;
        anrManager = AnrDumpHelper.getInstance();
        messageQueue = anrManager.getMessageQueue();
        setName("AnrBarrierFound");
    }

    @Override
    public long getInterval() {
        return config.syncBarrierDetectInterval;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSample(long uptime, long clockUptime) {
        if (PatchProxy.isSupport(AnrBarrierMonitor.class)
                && PatchProxy.applyVoidTwoRefs(uptime, clockUptime, this, AnrBarrierMonitor.class, "1")) {
            return;
        }
        // MessageQueue.isIdle exists only from API 23, so older devices skip the idle check and
        // dump on every sample.
        if (Build.VERSION.SDK_INT >= 23 && messageQueue.isIdle()) {
            return;
        }
        PictureController.dump(anrManager.getMainThread(), config);
    }

    @Override
    public boolean shouldContinue() {
        return true;
    }
}
