// Stand-in for React-Native's Choreographer wrapper: frame callbacks go to the main thread's android.view.Choreographer.
package com.facebook.react.modules.core;

import android.view.Choreographer;

public class ChoreographerCompat {
    private static ChoreographerCompat sInstance;

    private final Choreographer mChoreographer;

    private ChoreographerCompat() {
        mChoreographer = Choreographer.getInstance();
    }

    /** The wrapper of the calling thread's Choreographer; call it on the UI thread. */
    public static ChoreographerCompat getInstance() {
        if (sInstance == null) {
            sInstance = new ChoreographerCompat();
        }
        return sInstance;
    }

    public void postFrameCallback(FrameCallback callback) {
        mChoreographer.postFrameCallback(callback.getFrameCallback());
    }

    public void removeFrameCallback(FrameCallback callback) {
        mChoreographer.removeFrameCallback(callback.getFrameCallback());
    }

    /** A callback run once at the next frame, with the frame's time in nanoseconds. */
    public abstract static class FrameCallback {
        private Choreographer.FrameCallback mFrameCallback;

        public abstract void doFrame(long frameTimeNanos);

        Choreographer.FrameCallback getFrameCallback() {
            if (mFrameCallback == null) {
                mFrameCallback = this::doFrame;
            }
            return mFrameCallback;
        }
    }
}
