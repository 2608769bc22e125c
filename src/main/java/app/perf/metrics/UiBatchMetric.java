/*
 * Times UI batches as startBatch and endBatch pairs, keeping only positive millisecond durations.
 * describe prints something like UIBatchPerf,[[1000,5], [1010,3]].
 */
package app.perf.metrics;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * 记录每次UI批处理的起始时间和耗时
 */
public class UiBatchMetric implements PerfMetric {

    public static class UiBatchSample {
        public long startTime;
        public long duration;

        @Override
        public String toString() {
            return "[" + startTime + "," + duration + "]";
        }
    }

    public UiBatchSample currentSample;
    public ArrayList<UiBatchSample> samples = new ArrayList<>();

    @Override
    public String describe() {
        return "UIBatchPerf," + samples;
    }

    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    public void startBatch() {
        currentSample = new UiBatchSample();
        currentSample.startTime = now();
    }

    public void endBatch(long frameDidEndTime) {
        // Needs an earlier startBatch. A batch shorter than one millisecond measures 0 and is
        // dropped.
        currentSample.duration = now() - currentSample.startTime;

        if (currentSample.duration > 0) {
            samples.add(currentSample);
        }
    }

    @Override
    public boolean hasValue() {
        return !samples.isEmpty();
    }
}
