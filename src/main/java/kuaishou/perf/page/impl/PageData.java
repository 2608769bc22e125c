/*
 * Collects timing and arguments for one page scene. The stages map holds each stage's start
 * timestamp and, after recordStageEnd, its duration in milliseconds. startTimes is set by start or
 * by the first recordStageBegin, and end derives totalCost from it. startTimes is transient, so
 * serialization drops it. isValid needs a scene, at least one stage and a positive start time.
 */
package kuaishou.perf.page.impl;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageData implements Serializable {

    public Map<String, String> args = new ConcurrentHashMap<>();

    public Map<String, Long> stages = new ConcurrentHashMap<>();

    public int appStatus;

    public String scene;

    public transient long startTimes;

    public long totalCost;

    public void addArg(String key, String val) {
        // Null or empty keys and values are skipped, and ConcurrentHashMap would reject nulls
        // anyway.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
            args.put(key, val);
        }
    }

    public void addArg(Map<String, String> extra) {
        if (extra != null && !extra.isEmpty()) {
            args.putAll(extra);
        }
    }

    public void end() {
        // If neither start nor recordStageBegin ran, startTimes is 0 and totalCost becomes the raw
        // current time.
        totalCost = System.currentTimeMillis() - startTimes;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(scene) && !stages.isEmpty() && startTimes > 0;
    }

    public void recordStageBegin(String stageName) {
        if (!TextUtils.isEmpty(stageName)) {
            stages.put(stageName, System.currentTimeMillis());
            if (startTimes <= 0) {
                startTimes = System.currentTimeMillis();
            }
        }
    }

    public boolean recordStageEnd(String stageName) {
        Long start = stages.get(stageName);
        if (start != null) {
            stages.put(stageName, System.currentTimeMillis() - start);
            return true;
        }
        return false;
    }

    public void reset() {
        args.clear();
        stages.clear();
        startTimes = 0;
        totalCost = 0;
    }

    public void start() {
        if (startTimes <= 0) {
            startTimes = System.currentTimeMillis();
        }
    }
}
