/*
 * Records elapsed time as closed slices plus at most one running slice, and combines such records
 * with set-like operations. start or openSlice opens the running slice with an end of
 * TIME_INFINITY. stop or closeSlice stamps its end and moves that same object into slices, so the
 * calls must alternate for anything to be recorded. toBoundaries flattens a set into a start/end
 * array, which intersection and symmetricDifference merge in a sweep. closeUnfinishedSlice then
 * turns a result slice that ends at TIME_INFINITY back into a running slice.
 */
package app.player.session;

import logging.PlayerLogger;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

@MainThread
public class TimeSliceSet {
    /**
     * Equal to Long.MAX_VALUE. It is the end of a slice that is still running, and compareByTime
     * and describeTimeline treat it as a point after every real time.
     */
    public static final long TIME_INFINITY = 9223372036854775807L;
    public static final String TAG = "TimeSliceSet";
    public String name;
    /**
     * Null when idle. While set, its end stays TIME_INFINITY until closeSlice writes the real end.
     */
    @Nullable
    public Slice current;
    /**
     * A copy-on-write list, so a loop over it does not throw if another call adds or removes a
     * slice meanwhile.
     */
    @NonNull
    public final List<Slice> slices;

    public TimeSliceSet() {
        this.name = "";
        this.slices = new CopyOnWriteArrayList<>();
    }

    /**
     * Turns every slice start and end of all sets, running slices included, into labelled events
     * and prints them in time order as offsets from the earliest event. For example, a set "play"
     * with slice [100,300] and a slice running from 500 gives 【0】 : playStart, 【200】gap=200ms :
     * playEnd, 【400】gap=200ms : playStart, 【INF】 : playEnd.
     */
    public static String describeTimeline(List<TimeSliceSet> sets) {
        Object result = PatchProxy.applyOneRefs(sets, null, TimeSliceSet.class, "13");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        List<Pair<Long, String>> events = new ArrayList<>();
        for (TimeSliceSet set : sets) {
            List<Slice> setSlices = set.getSlices();
            // A null or empty name is labelled "unknown".
            String label = TextUtils.isEmpty(set.name) ? "unknown" : set.name;

            for (Slice slice : setSlices) {
                events.add(Pair.create(slice.start, label + "Start"));
                events.add(Pair.create(slice.end, label + "End"));
            }

            if (set.current != null) {
                events.add(Pair.create(set.current.start, label + "Start"));
                events.add(Pair.create(set.current.end, label + "End"));
            }
        }

        // With no slices in any set there is no origin to measure from, so an empty string is
        // returned.
        if (events.isEmpty()) {
            return "";
        }

        // compareByTime puts TIME_INFINITY events last.
        Collections.sort(events, (left, right) -> {
            return compareByTime(left, right);
        });
        long origin = events.get(0).first;
        StringBuilder builder = (new StringBuilder()).append("时间线重现：");
        long previous = -1L;

        for (Pair<Long, String> event : events) {
            long time = event.first;
            if (time != previous) {
                // A new time starts a new line. The first line and the INF line get no gap, since
                // there is no previous time or the difference would be meaningless.
                builder.append("\n【").append(time == TIME_INFINITY ? "INF" : time - origin).append("】").append(previous == -1L || time == TIME_INFINITY ? "" : "gap=" + (time - previous) + "ms").append(" : ").append(event.second);
                previous = time;
            } else {
                // Events at the same time as the previous one share its line, separated by commas.
                builder.append(",").append(event.second);
            }
        }

        return builder.toString();
    }

    /**
     * Despite its name, it records only the time where the first set is open and the second is
     * not. For first [0,10] and second [5,8], degree steps 1, 0, 1, 0, and the result is [0,5] and
     * [8,10]. Time where only the second set is open gives a degree of -1 and is never recorded.
     */
    public static TimeSliceSet symmetricDifference(TimeSliceSet first, TimeSliceSet second) {
        Object result = PatchProxy.applyTwoRefs(first, second, null, TimeSliceSet.class, "17");
        if (result != PatchProxyResult.class) {
            return (TimeSliceSet) result;
        }

        TimeSliceSet output = new TimeSliceSet();
        long[] firstBounds = toBoundaries(first);
        long[] secondBounds = toBoundaries(second);
        long sliceStart = 0L;
        int firstIndex = 0;
        int secondIndex = 0;
        int degree = 0;

        // Sweep both boundary lists in time order: entering the first set counts +1, entering the second -1.
        while (firstIndex < firstBounds.length || secondIndex < secondBounds.length) {
            int delta;
            long boundary;
            if (secondIndex >= secondBounds.length) {
                boundary = firstBounds[firstIndex];
                delta = firstIndex++ % 2 == 0 ? 1 : -1;
            } else if (firstIndex < firstBounds.length && firstBounds[firstIndex] <= secondBounds[secondIndex]) {
                boundary = firstBounds[firstIndex];
                delta = firstIndex++ % 2 == 0 ? 1 : -1;
            } else {
                boundary = secondBounds[secondIndex];
                // The second set's signs are reversed: its start counts -1 and its end +1.
                delta = secondIndex++ % 2 == 0 ? -1 : 1;
            }

            degree += delta;
            switch (degree) {
                case -1:
                    break;
                case 0:
                    // Falling from 1 to 0 ends a stretch where only the first set was open. An
                    // empty stretch is dropped.
                    if (delta < 0 && sliceStart < boundary) {
                        output.slices.add(new Slice(sliceStart, boundary));
                    }
                    break;
                case 1:
                    if (delta > 0) {
                        sliceStart = boundary;
                    }
                    break;
                default:
                    throw new AssertionError("degree永远不可能超过[-1,1]的范围");
            }
        }

        // If the first set was running and the second was not, the last slice ends at
        // TIME_INFINITY and becomes the running slice of the result.
        closeUnfinishedSlice(output);
        return output;
    }

    /**
     * Each set's start counts +1 and its end -1, so a slice is opened when degree reaches 2 and
     * closed when it drops back to 1. For first [0,10] and second [5,20], degree steps 1, 2, 1, 0,
     * and the result is [5,10].
     */
    public static TimeSliceSet intersection(TimeSliceSet first, TimeSliceSet second) {
        Object result = PatchProxy.applyTwoRefs(first, second, null, TimeSliceSet.class, "18");
        if (result != PatchProxyResult.class) {
            return (TimeSliceSet) result;
        }

        TimeSliceSet output = new TimeSliceSet();
        long[] firstBounds = toBoundaries(first);
        long[] secondBounds = toBoundaries(second);
        long sliceStart = 0L;
        int firstIndex = 0;
        int secondIndex = 0;
        int degree = 0;

        // Sweep both boundary lists in time order; a degree of 2 means both sets are open.
        while (firstIndex < firstBounds.length || secondIndex < secondBounds.length) {
            int delta;
            long boundary;
            if (secondIndex >= secondBounds.length) {
                boundary = firstBounds[firstIndex];
                delta = firstIndex++ % 2 == 0 ? 1 : -1;
            } else if (firstIndex < firstBounds.length && firstBounds[firstIndex] <= secondBounds[secondIndex]) {
                boundary = firstBounds[firstIndex];
                delta = firstIndex++ % 2 == 0 ? 1 : -1;
            } else {
                boundary = secondBounds[secondIndex];
                delta = secondIndex++ % 2 == 0 ? 1 : -1;
            }

            degree += delta;
            switch (degree) {
                case 0:
                    break;
                case 1:
                    if (delta < 0 && sliceStart < boundary) {
                        output.slices.add(new Slice(sliceStart, boundary));
                    }
                    break;
                case 2:
                    if (delta > 0) {
                        sliceStart = boundary;
                    }
                    break;
                default:
                    throw new AssertionError("degree永远不可能超过[0,2]的范围");
            }
        }

        // When both inputs are running, the overlap ends at TIME_INFINITY and becomes the running
        // slice.
        closeUnfinishedSlice(output);
        return output;
    }

    // Flattens the slices into start/end pairs; slices that go back in time collapse to the last end.
    public static long[] toBoundaries(TimeSliceSet set) {
        Object result = PatchProxy.applyOneRefs(set, null, TimeSliceSet.class, "20");
        if (result != PatchProxyResult.class) {
            return (long[]) result;
        }

        // The work is done on a deep copy, so changes to the original during the loop do not
        // affect the array.
        TimeSliceSet snapshot = set.copy();
        // Two entries per closed slice, plus two for a running slice. An idle set with no slices
        // gives an empty array.
        long[] bounds = new long[snapshot.current == null ? snapshot.slices.size() * 2 : snapshot.slices.size() * 2 + 2];
        long lastEnd = 0L;
        int index = 0;

        for (Slice slice : snapshot.slices) {
            // For slices [10,20] and [15,30], the second starts before 20, so it becomes the
            // zero-length pair 20,20. This keeps the array non-decreasing for the sweeps.
            if (slice.start >= lastEnd && slice.start <= slice.end) {
                bounds[index * 2] = slice.start;
                bounds[index * 2 + 1] = slice.end;
                lastEnd = slice.end;
            } else {
                bounds[index * 2] = lastEnd;
                bounds[index * 2 + 1] = lastEnd;
            }
            ++index;
        }

        // The running slice is appended without that check, with its end at TIME_INFINITY.
        if (snapshot.current != null) {
            Slice running = snapshot.current;
            bounds[index * 2] = running.start;
            bounds[index * 2 + 1] = running.end;
        }

        return bounds;
    }

    /**
     * Works in place. A last slice that ends at TIME_INFINITY is moved out of slices into current,
     * which replaces any slice already there. A null or empty set is left unchanged.
     */
    public static void closeUnfinishedSlice(TimeSliceSet set) {
        if (PatchProxy.applyVoidOneRefs(set, null, TimeSliceSet.class, "19")) {
            return;
        }

        if (set != null && !set.slices.isEmpty()) {
            try {
                Slice last = set.slices.get(set.slices.size() - 1);
                if (last.end == TIME_INFINITY) {
                    set.slices.remove(last);
                    set.current = last;
                }
            } catch (Throwable e) {
                PlayerLogger.getInstance().e("TimeSliceSet", "handleLastUnFinishedSlice failed ", e);
            }
        }

    }

    /**
     * Orders events by time, with Long.MAX_VALUE (TIME_INFINITY) after every finite time and equal
     * to itself.
     */
    public static int compareByTime(Pair<Long, String> left, Pair<Long, String> right) {
        if (left.first == Long.MAX_VALUE) {
            return right.first == Long.MAX_VALUE ? 0 : 1;
        } else if (right.first == Long.MAX_VALUE) {
            return -1;
        } else {
            long difference = left.first - right.first;
            return (int) difference;
        }
    }

    /**
     * Copies the start and end of every slice and of the running slice into new Slice objects. The
     * name is not copied and stays "".
     */
    public TimeSliceSet copy() {
        Object result = PatchProxy.apply(null, this, TimeSliceSet.class, "5");
        if (result != PatchProxyResult.class) {
            return (TimeSliceSet) result;
        }

        TimeSliceSet duplicate = new TimeSliceSet();
        if (this.current != null) {
            duplicate.current = new Slice(this.current.start, this.current.end);
        }

        for (Slice slice : this.slices) {
            Slice sliceCopy = new Slice(slice.start, slice.end);
            duplicate.slices.add(sliceCopy);
        }

        return duplicate;
    }

    /**
     * Uses SystemClock.elapsedRealtime, which counts milliseconds since boot, so values from start
     * and stop are only comparable within one device run.
     */
    public void stop() {
        if (PatchProxy.applyVoid(null, this, TimeSliceSet.class, "2")) {
            return;
        }

        this.closeSlice(SystemClock.elapsedRealtime());
    }

    /**
     * Does nothing when idle. Otherwise the running Slice object itself, not a copy, gets the end
     * time and is appended.
     */
    public void closeSlice(long time) {
        if (PatchProxy.isSupport(TimeSliceSet.class) && PatchProxy.applyVoidOneRefs(time, this, TimeSliceSet.class, "4")) {
            return;
        }

        if (this.current != null) {
            this.current.end = time;
            this.slices.add(this.current);
            this.current = null;
        }
    }

    @NonNull
    public List<Slice> getSlices() {
        return this.slices;
    }

    /**
     * Counts closed slices only; a running slice adds nothing here.
     */
    public long getTotalDuration() {
        Object result = PatchProxy.apply(null, this, TimeSliceSet.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }

        long total = 0L;
        for (Slice slice : this.slices) {
            total += slice.end - slice.start;
        }

        return total;
    }

    /**
     * Adds the running slice's length up to the given time. For closed [0,100] and [200,250], a
     * running slice from 300 and a time of 400, the result is 150 + 100 = 250.
     */
    public long getDurationUntil(long time) {
        if (PatchProxy.isSupport(TimeSliceSet.class)) {
            Object result = PatchProxy.applyOneRefs(time, this, TimeSliceSet.class, "11");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }

        return this.getTotalDuration() + (this.current != null ? time - this.current.start : 0L);
    }

    public boolean isRunning() {
        return this.current != null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, TimeSliceSet.class, "1")) {
            return;
        }

        this.openSlice(SystemClock.elapsedRealtime());
    }

    /**
     * Does nothing while a slice is running, so a repeated open keeps the earliest start time.
     */
    public void openSlice(long time) {
        if (PatchProxy.isSupport(TimeSliceSet.class) && PatchProxy.applyVoidOneRefs(time, this, TimeSliceSet.class, "3")) {
            return;
        }
        if (this.current == null) {
            this.current = new Slice(time, TIME_INFINITY);
        }
    }

    /**
     * For a closed slice [0,100] and a slice running from 300, this gives "[0,100] [300,INF]".
     * With neither it gives "Empty".
     */
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, TimeSliceSet.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        StringBuilder builder = new StringBuilder();
        for (Slice slice : this.slices) {
            builder.append(String.format(Locale.US, "[%d,%d] ", slice.start, slice.end));
        }

        if (this.current != null) {
            builder.append(String.format(Locale.US, "[%d,INF]", this.current.start));
        }

        return builder.length() == 0 ? "Empty" : builder.toString();
    }

    /**
     * Starts like the no-argument constructor, then replaces the empty name with the given one,
     * which may be null.
     */
    public TimeSliceSet(String name) {
        this.name = "";
        this.slices = new CopyOnWriteArrayList<>();
        this.name = name;
    }

    /**
     * A start and an end time. No check is made that start is at most end; toBoundaries handles
     * slices where it is not.
     */
    public static class Slice {
        public long start;
        public long end;

        public Slice() {
        }

        public Slice(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public Slice(Slice other) {
            this.start = other.start;
            this.end = other.end;
        }
    }
}
