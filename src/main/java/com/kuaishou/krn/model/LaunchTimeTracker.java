package com.kuaishou.krn.model;

/**
 * Time points of one React Native page launch: when its fragment was created (elapsed and wall
 * clock) and when the page view was asked to show.
 */
public class LaunchTimeTracker {
    private long createElapsed;
    private long createTimestamp;
    private long showElapsed;

    public void markCreateElapsed(long elapsedRealtime) {
        createElapsed = elapsedRealtime;
    }

    public void markCreateWall(long currentTimeMillis) {
        createTimestamp = currentTimeMillis;
    }

    public void markShowElapsed(long elapsedRealtime) {
        showElapsed = elapsedRealtime;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }
}
