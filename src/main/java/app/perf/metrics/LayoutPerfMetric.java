/*
 * Collects layout durations per React tag. beginSample opens one sample and makes sure the tag has
 * a list, and endSample closes it and appends it under the same tag. Only one sample is open at a
 * time, so begin and end must alternate for the same node.
 */
package app.perf.metrics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.zenvolio.ShadowNode;

// 单个布局阶段布局耗时情况
public class LayoutPerfMetric implements PerfMetric {

    public static class LayoutSample {
        public long startTime;
        public long duration;

        @Override
        public String toString() {
            return "{startTime=" + startTime + ", duration=" + duration + "}";
        }
    }

    public LayoutSample currentSample;
    public Map<Integer, ArrayList<LayoutSample>> samplesByTag = new HashMap<>();

    @Override
    public String describe() {
        return "LayoutPerf," + samplesByTag;
    }

    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    public void beginSample(ShadowNode shadowNode) {

        if (!samplesByTag.containsKey(shadowNode.getReactTag())) {
            samplesByTag.put(shadowNode.getReactTag(), new ArrayList<>());
        }

        currentSample = new LayoutSample();
        currentSample.startTime = now();
    }

    public void endSample(ShadowNode shadowNode, int retryCount) {
        // Requires an earlier beginSample. Without one, currentSample or the tag's list is null
        // and this throws NullPointerException.
        currentSample.duration = now() - currentSample.startTime;

        // elapsedRealtime has millisecond resolution, so a layout finishing within the same
        // millisecond measures 0 and is not stored.
        if (currentSample.duration > 0) {
            samplesByTag.get(shadowNode.getReactTag()).add(currentSample);
        }
    }

    @Override
    public boolean hasValue() {
        // A tag whose samples were all dropped still has an empty list, so a key alone does not
        // count.
        for (ArrayList<LayoutSample> samples : samplesByTag.values()) {
            if (!samples.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
