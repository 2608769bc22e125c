package com.kwai.imsdk;

/**
 * Keeps the heartbeat of subscribed channels while the app is in the foreground. Heartbeats go to
 * the IM server, which this build does not reach, so only the foreground state is tracked.
 */
public final class KwaiChannelHeartHelper {
    private static final KwaiChannelHeartHelper INSTANCE = new KwaiChannelHeartHelper();

    private volatile boolean mForeground;

    private KwaiChannelHeartHelper() {
    }

    public static KwaiChannelHeartHelper getInstance() {
        return INSTANCE;
    }

    public void onAppForegroundChanged(boolean isForeground) {
        mForeground = isForeground;
    }

    public boolean isForeground() {
        return mForeground;
    }
}
