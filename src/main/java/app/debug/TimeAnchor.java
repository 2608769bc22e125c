/*
 * Captures start points on three clocks at once: wall-clock milliseconds, the nanosecond counter
 * and the current thread's CPU milliseconds. The constructor calls refresh, and refresh can be
 * called again to restart all three together. Nothing here sets endTime, so the caller must fill
 * each bean's endTime in the same unit as its start before reading cost.
 */
package app.debug;

import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;

public final class TimeAnchor {

    @NotNull
    public TimeAnchorBean absoluteTime = new TimeAnchorBean();
    @NotNull
    public final TimeAnchorBean nanoTime = new TimeAnchorBean();
    @NotNull
    public TimeAnchorBean threadTime = new TimeAnchorBean();

    public TimeAnchor() {
        refresh();
    }

    public final void refresh() {
        absoluteTime.setStartTime(System.currentTimeMillis());
        nanoTime.setStartTime(System.nanoTime());
        threadTime.setStartTime(SystemClock.currentThreadTimeMillis());
    }


    @Override
    @NotNull
    public String toString() {
        return "TimeAnchor(" +
                "absoluteTime=" + absoluteTime +
                ", threadTime=" + threadTime +
                ", nanoTime=" + nanoTime +
                ')';
    }


    public static final class TimeAnchorBean {
        public long startTime;
        public long endTime;

        public final long getCostTime() {
            long temp;
            // Negative spans clamp to zero: with startTime 500 and endTime still 0, cost is 0
            // rather than -500.
            return ((temp = endTime - startTime) < 0) ? 0 : temp;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        @NotNull
        public String toString() {
            return "TimeAnchorBean(" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ",costTime=" + getCostTime() +
                    ')';
        }
    }
}
