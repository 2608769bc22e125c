/*
 * Measures how long a screen takes to finish its UI: start stamps the time, uiFinish records the
 * finish time and logs the elapsed cost, and toast later shows the gap on the main thread. State
 * lives in static fields, so every caller shares one measurement. Both uiFinish and the delayed
 * toast task reset startTime to 0.
 */
package com.velbeno.gifshow.album;

import android.os.Handler;
import android.os.Looper;

import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.album.util.AlbumLogger;
import com.velbeno.utility.KLogger;

import org.jetbrains.annotations.NotNull;

public final class PerformaceTester {

    @NotNull
    public static final PerformaceTester INSTANCE = new PerformaceTester();
    public static long startTime;
    public static long uiFinishTime;

    public final long getStartTime() {
        return startTime;
    }

    public final long getUiFinishTime() {
        return uiFinishTime;
    }

    public final void setStartTime(long time) {
        startTime = time;
    }

    public final void setUiFinishTime(long time) {
        uiFinishTime = time;
    }

    public final void start() {
        // As in toast, uiFinish and the posted task, this returns early when the patch proxy
        // reports the call handled.
        if (PatchProxy.applyVoid(null, this, PerformaceTester.class, "1")) {
            return;
        }
        startTime = System.currentTimeMillis();
    }

    public final void toast(long delayMs) {
        if (PatchProxy.isSupport(PerformaceTester.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(delayMs), this,
                PerformaceTester.class, "3")) {
            return;
        }
        // The start time is taken when toast is called; the finish time is read when the task
        // runs after delayMs.
        final long begin = startTime;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (PatchProxy.applyVoid(null, null, PerformaceTester.class, "4")) {
                return;
            }
            KLogger.info("PerformaceTester", "data: " + (uiFinishTime - begin));
            ToastUtils.show("data: " + (uiFinishTime - begin));
            startTime = 0;
        }, delayMs);
    }

    public final void uiFinish(int type) {
        if (PatchProxy.isSupport(PerformaceTester.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(type), this,
                PerformaceTester.class, "2")) {
            return;
        }
        // Only type 36 ends a measurement; any other type leaves the timestamps untouched.
        if (type != 36) {
            return;
        }
        uiFinishTime = System.currentTimeMillis();
        // For example, start at 1000 ms and finish at 1250 ms gives 250 ms, which is logged and
        // recorded before startTime is cleared.
        long j = uiFinishTime - startTime;
        KLogger.debug("PerformaceTester", "ui finish time: " + j);
        AlbumLogger.logCreateCost(j);
        startTime = 0;
    }
}
