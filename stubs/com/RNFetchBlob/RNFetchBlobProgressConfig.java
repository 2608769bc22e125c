// Stand-in for react-native-fetch-blob's progress settings: report at most every `interval` ms and at most `count` times.
package com.RNFetchBlob;

public class RNFetchBlobProgressConfig {

    private final int interval;
    private final int count;
    private long lastTick;
    private int tick;
    private boolean enable = true;

    public RNFetchBlobProgressConfig(boolean report, int interval, int count) {
        this.enable = report;
        this.interval = interval;
        this.count = count;
    }

    /** Whether progress reached at this fraction (0..1) should be reported now. */
    public boolean shouldReport(float progress) {
        boolean checkCount = true;
        if (count > 0 && progress > 0) {
            checkCount = Math.floor(progress * count) > tick;
        }
        long now = System.currentTimeMillis();
        boolean result = enable && now - lastTick > interval && checkCount;
        if (result) {
            tick++;
            lastTick = now;
        }
        return result;
    }
}
