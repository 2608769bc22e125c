package com.kwai.performance.stability.crash.monitor.anr.extra;

import android.os.Debug;

/**
 * ART runtime counters (GC count and time, blocking GC count and time) sampled on the main
 * thread's message ticks. The values held are the growth since the last sync to a record.
 */
public class RuntimeStat {
    public long gcCount;
    public long gcTimeMs;
    public long blockingGcCount;
    public long blockingGcTimeMs;
    /** Dispatch and idle tokens of the message the last sample belongs to. */
    public long dispatchToken;
    public long idleToken;

    private long baseGcCount = -1;
    private long baseGcTimeMs;
    private long baseBlockingGcCount;
    private long baseBlockingGcTimeMs;

    /** Reads the counters; with checkToken, a sample of another message starts a new delta. */
    public void updateStat(long dispatchToken, long idleToken, boolean checkToken) {
        if (checkToken && (dispatchToken != this.dispatchToken || idleToken != this.idleToken)) {
            afterSyncToTarget();
        }
        this.dispatchToken = dispatchToken;
        this.idleToken = idleToken;
        long nowGcCount = read("art.gc.gc-count");
        long nowGcTime = read("art.gc.gc-time");
        long nowBlockingCount = read("art.gc.blocking-gc-count");
        long nowBlockingTime = read("art.gc.blocking-gc-time");
        if (baseGcCount < 0) {
            baseGcCount = nowGcCount;
            baseGcTimeMs = nowGcTime;
            baseBlockingGcCount = nowBlockingCount;
            baseBlockingGcTimeMs = nowBlockingTime;
        }
        gcCount = nowGcCount - baseGcCount;
        gcTimeMs = nowGcTime - baseGcTimeMs;
        blockingGcCount = nowBlockingCount - baseBlockingGcCount;
        blockingGcTimeMs = nowBlockingTime - baseBlockingGcTimeMs;
    }

    /** Called once the values were handed to a record: the next sample counts from here. */
    public void afterSyncToTarget() {
        baseGcCount = -1;
        gcCount = 0;
        gcTimeMs = 0;
        blockingGcCount = 0;
        blockingGcTimeMs = 0;
    }

    public RuntimeStat copy() {
        RuntimeStat copy = new RuntimeStat();
        copy.update(this);
        copy.dispatchToken = dispatchToken;
        copy.idleToken = idleToken;
        return copy;
    }

    /** Adds another sample's growth to this one. */
    public void update(RuntimeStat other) {
        if (other == null) {
            return;
        }
        gcCount += other.gcCount;
        gcTimeMs += other.gcTimeMs;
        blockingGcCount += other.blockingGcCount;
        blockingGcTimeMs += other.blockingGcTimeMs;
        dispatchToken = other.dispatchToken;
        idleToken = other.idleToken;
    }

    private static long read(String name) {
        try {
            String value = Debug.getRuntimeStat(name);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "gc=" + gcCount + "/" + gcTimeMs + "ms blockingGc=" + blockingGcCount + "/" + blockingGcTimeMs + "ms";
    }
}
