package com.pingan.pabrlib.recorder;

import android.util.Pair;

/**
 * Listener of the glare recording: the colour detector's results on top of start and stop. The
 * plain recorder callbacks are turned into the glare ones: a stop reports (success, no retry).
 */
public abstract class SelfGlareRecorderListener implements RecorderListener {

    public abstract void onDetectedResult(int colorIndex);

    public abstract void onFailed(Throwable e);

    public abstract void onStart();

    /** first: the recording can be used; second: glare detection should start again. */
    public abstract void onStop(Pair<Boolean, Boolean> isSuccess, long[] glareTimestamps);

    @Override
    public void onStart(String uri) {
        onStart();
    }

    @Override
    public void onStop(boolean success, String uri) {
        onStop(new Pair<>(success, false), new long[0]);
    }
}
