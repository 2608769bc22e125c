/*
 * Measures how long named steps take, in debug builds only. startTiming stores a start time under
 * a name, and stopTiming stores the end time and subtracts the two. When the gap exceeds
 * warnThresholdMs, stopTiming writes a log warning and shows an error toast. Both calls must go to
 * the same instance, because the time maps are instance fields.
 */
package app.homepage.utils;

import android.os.SystemClock;

import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;

import app.config9.AppConfig;

import java.util.HashMap;

public class DrawTimeManager {

    /**
     * Shared by all instances and can be changed. A step warns only when it is strictly longer, so
     * exactly 50 ms passes.
     */
    public static long warnThresholdMs = 50L;

    public HashMap<String, Long> startTimes = new HashMap<>();
    public HashMap<String, Long> endTimes = new HashMap<>();

    /**
     * 开始计时
     * @param name 计时任务名字
     */
    public void startTiming(String name) {
        if (PatchProxy.applyVoidOneRefs(name, this, DrawTimeManager.class, "1")) {
            return;
        }
        if (!AppConfig.isDebugBuild()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A second start for the same name overwrites the earlier time.
        startTimes.put(name, now);
    }

    /**
     * 结束计时
     * @param name 计时任务名字
     */
    public void stopTiming(String name) {
        if (PatchProxy.applyVoidOneRefs(name, this, DrawTimeManager.class, "2")) {
            return;
        }
        if (!AppConfig.isDebugBuild()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        endTimes.put(name, now);
        // startTiming must already have run for this name, or get returns null and unboxing it
        // throws. Example: start at 1000 ms and stop at 1075 ms gives 75, which is over 50 and
        // warns.
        long costTime = now - startTimes.get(name);
        if (costTime > warnThresholdMs) {
            ShopCodebaseLog.warn("DrawTimeManager", name + " cost time = " + costTime);
            Toasts.error("warning：" + name + " cost " + costTime + "ms");
        }
    }

}
