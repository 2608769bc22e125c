// Stand-in for the log SDK's self-monitoring reporter: keeps the latest write statistics of the mmap log writers; nothing is uploaded.
package com.kwai.logger.reporter;

import android.util.Log;

public final class ReportManager {
    private static final String TAG = "LogReportManager";
    private static final ReportManager INSTANCE = new ReportManager();

    private volatile String lastStats = "";

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /** Flush statistics of the trace logger: average cost, batch count, last flush time, bytes, start time. */
    public void report(double averageCost, long count, long lastFlushTime, long length, long startTime) {
        record("flush", averageCost, count, lastFlushTime, length, startTime);
    }

    /** Write statistics of the mmap writer, in the same order as {@link #report}. */
    public void reportMmapStats(double averageCost, long count, long lastWriteTime, long length, long startTime) {
        record("mmap", averageCost, count, lastWriteTime, length, startTime);
    }

    private void record(String kind, double averageCost, long count, long lastTime, long length, long startTime) {
        lastStats = kind + " avg=" + averageCost + " count=" + count + " last=" + lastTime + " len=" + length
                + " start=" + startTime;
        Log.v(TAG, lastStats);
    }
}
