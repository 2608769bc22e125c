/*
 * Base for sampled monitors: each instance decides whether to collect by combining its own ratio
 * and slot with process-wide values read once at class load. A CheckTask posted on the shared
 * handler polls isMonitorOpen every getIntervalMillis, stores the answer in enabled, and reposts
 * itself only while the answer is false. shouldMonitor, also reached through isMonitoring, applies
 * the gating in a fixed order: a ratio of -1 turns monitoring off, slot 11 forces it on, and
 * otherwise a chosen ratio goes to MonitorSwitch.isHit.
 */
package app.monitor;

import android.os.Handler;

import app.perf.sdk.AppConfig;
import app.perf.util.MonitorLogger;
import app.perf.util.MonitorSwitch;
import app.thread.HandlerHolder;

import java.util.Random;

public abstract class AbsMonitor {
    public class CheckTask implements Runnable {
        @Override
        public void run() {
            AbsMonitor.this.enabled = AbsMonitor.this.isMonitorOpen();
            if (!AbsMonitor.this.enabled) {
                // Removing before posting keeps at most one pending copy of this task on the
                // handler; once isMonitorOpen returns true the polling stops.
                AbsMonitor.this.handler.removeCallbacks(AbsMonitor.this.checkTask);
                AbsMonitor.this.handler.postDelayed(AbsMonitor.this.checkTask, AbsMonitor.this.getIntervalMillis());
            }
        }
    }

    /**
     * True only when both the sample ratio and the upload ratio are exactly 1; computed once per
     * process.
     */
    public static final boolean fullRatio;
    public boolean enabled;
    public float ratio;
    public static final float defaultRatio;
    /**
     * Drawn once per process from 0 to 11 and compared with targetSlot in the debug-ratio path.
     */
    public static final int randomSlot;
    public CheckTask checkTask;
    public Handler handler;
    /**
     * Starts at -1, which matches neither 11 nor any randomSlot value, so both slot shortcuts stay
     * inactive until targetSlot is set.
     */
    public int targetSlot;

    static {
        fullRatio = AppConfig.getInstance().getMonitor().getSampleRatio() == 1f
                && AppConfig.getInstance().getMonitor().getUploadRatio() == 1f;
        defaultRatio = AppConfig.getInstance().getDensity();
        randomSlot = new Random().nextInt(12);
    }

    public AbsMonitor() {
        super();
        this.enabled = false;
        this.ratio = AbsMonitor.defaultRatio;
        this.targetSlot = -1;
        this.handler = HandlerHolder.getHandler();
        this.checkTask = new CheckTask();
    }

    public abstract boolean handleConfig(MonitorConfig config);

    public long getIntervalMillis() {
        return 2000;
    }

    public abstract String getMonitorName();

    public abstract boolean isMonitorOpen();

    public boolean shouldMonitor() {
        float f = 0f;
        // -1 is an off sentinel, checked before every other rule.
        if (this.ratio == -1f) {
            return false;
        }
        if (this.targetSlot == 11) {
            return true;
        }
        Object[] logArgs = new Object[]{this.getMonitorName(), MonitorSwitch.isGrayOrDebug()};
        MonitorLogger.log("monitor %s,  check isHuiDuOrDebug %s, ", logArgs);
        float finalRatio;
        // The font-scale value replaces the ratio here. A nonzero value is used as is. Zero yields
        // 1 only when targetSlot equals randomSlot (for example, both are 7), and 0 otherwise.
        if (MonitorSwitch.useDebugRatio()) {
            f = AppConfig.getInstance().getFontScale();
            if (f == 0f) {
                if (this.targetSlot == AbsMonitor.randomSlot) {
                    finalRatio = 1f;
                }
                else {
                    finalRatio = f;
                }
            }
            else {
                finalRatio = f;
            }
        }
        else {
            // Subclasses can override getRatio to supply a ratio other than the stored field.
            finalRatio = this.getRatio();
        }
        boolean open = MonitorSwitch.isHit(finalRatio);
        Object[] resultArgs = new Object[]{this.getMonitorName(), finalRatio, open};
        MonitorLogger.log("AbsMonitor: monitor %s,  ratio %s  open %s", resultArgs);
        return open;
    }

    public float getRatio() {
        return this.ratio;
    }

    public boolean isMonitoring() {
        return this.shouldMonitor();
    }
}
