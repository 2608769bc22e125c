/*
 * Schedules one callback per entry of a delay array on a background looper thread, passing the
 * entry's index when its delay elapses. start() clears pending posts, starts the thread if it is
 * not running, restores the callback and posts every delay at once, so each delay counts from
 * start() and not from the previous entry. stop() drops pending posts, nulls the callback when
 * delays exist so queued runnables return early, and swaps in a new thread.
 */
package com.pingan.pabrlib.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 按给定的延时依次回调的定时任务
 */

public class TimersTask {
    private static final String TAG = "PabrTimerTask";

    private TimerCallback callback;
    private final TimerCallback savedCallback;
    private long times[];
    HandlerThread handlerThread = new HandlerThread("pabrTimerTask");
    Handler timerHandler;

    public interface TimerCallback{
        void scheduled(int index);
    }

    public TimersTask(long[] times, final TimerCallback callback) {
        this.times = times;
        this.callback = callback;
        this.savedCallback = callback;
    }

    public void start() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        // Restoring from savedCallback undoes the null set by stop(), so a stopped task can be
        // started again.
        callback = savedCallback;
        timerHandler = new Handler(handlerThread.getLooper());
        if (times == null || callback == null) {
            return;
        }
        for (int i = 0; i < times.length; i++) {
            final int index = i;
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (times == null || callback == null) {
                        return;
                    }
                    callback.scheduled(index);
                }
            }, times[i]);
        }
    }

    public void stop() {
        if (times != null) {
            callback = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        handlerThread.quit();
        // A quit HandlerThread cannot be started again, so a fresh, unstarted one is kept for the
        // next start().
        handlerThread = new HandlerThread("pabrTimerTask");
    }
}
