/*
 * Runs a fixed-interval sampling loop on its own thread. run calls onStart once, then, while
 * shouldContinue() holds, measures lag, calls onSample and sleeps for getInterval(). pauseThread
 * and resumeThread toggle a volatile flag: the loop waits on this object's monitor while paused,
 * and resumeThread wakes it with notifyAll. Exceptions from a sample are reported and the loop
 * carries on.
 */
package anr;

import android.os.SystemClock;

import androidx.annotation.CallSuper;

import com.kwai.performance.stability.crash.monitor.anr.AnrDumpHelper;

/**
 * Simple thread task implement.
 */
public abstract class ThreadTask extends Thread {

    public static final String TASK_THREAD_NAME = "ANR.TaskThread";
    public volatile boolean mPause = false;

    public static final String SAMPLING_EXCEPTION_KEY = "anr_sampling_exception";
    public long lastStart = NO_TIME;
    public static final int NO_TIME = 0;
    public static final int UNSET_TIME = -1;
    public long lastPauseEnd = NO_TIME;

    public abstract boolean shouldContinue();

    public abstract long getInterval();

    public abstract void onSample(long delayMs, long allPauseMs);

    public abstract void onStart();

    @CallSuper
    public void pauseThread() {
        // Pausing and resuming do nothing once the loop would end anyway.
        if (!shouldContinue()) {
            return;
        }
        mPause = true;

    }

    @CallSuper
    public void resumeThread() {
        if (!shouldContinue()) {
            return;
        }
        mPause = false;

        // notifyAll needs this object's monitor, the same one run waits on, so that a waiting loop
        // wakes.
        synchronized (this) {
            try {
                this.notifyAll();
            } catch (IllegalMonitorStateException exception) {
                // ignored
            }
        }
    }

    @Override
    @CallSuper
    public void run() {
        onStart();

        while (shouldContinue()) {
            // record previous time
            long pauseMs = UNSET_TIME;

            try {
                if (mPause) {
                    // if lastPauseEnd set
                    if (lastPauseEnd > NO_TIME) {
                        // Computed before waiting, so it spans from the end of the previous pause
                        // to the start of this one, minus one interval.
                        pauseMs = SystemClock.elapsedRealtime() - lastPauseEnd - getInterval();
                    }

                    synchronized (this) {
                        try {
                            // Loops on the flag so that a spurious wake-up leaves the thread
                            // parked.
                            while (mPause) {
                                this.wait();
                            }
                        } catch (InterruptedException ignored) {
                        }
                    }

                    lastPauseEnd = SystemClock.elapsedRealtime();
                }
                long delayMs = UNSET_TIME;

                if (lastStart > NO_TIME) {
                    // Lag past the planned wake-up: with interval 100, lastStart 1000 and now
                    // 1130, the lag is 30. After a pause the pause time is included, since
                    // lastStart predates it. The first pass keeps UNSET_TIME.
                    delayMs = SystemClock.elapsedRealtime() - lastStart - getInterval();
                }
                onSample(delayMs, pauseMs);

                lastStart = SystemClock.elapsedRealtime();

            } catch (Throwable t) {
                AnrDumpHelper.reportException(SAMPLING_EXCEPTION_KEY, t);
            }
            try {
                sleep(getInterval());
            } catch (Throwable throwable) {
                // ignored
            }
        }
    }
}
