// Stand-in for the React-Native view event: a named event of one view tag, sent to JS through an emitter.
package com.facebook.react.uimanager.events;

import android.os.SystemClock;

public abstract class Event<T extends Event> {

    private boolean mInitialized;
    private int mViewTag;
    private long mTimestampMs;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    protected void init(int viewTag) {
        mViewTag = viewTag;
        mTimestampMs = SystemClock.uptimeMillis();
        mInitialized = true;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public final long getTimestampMs() {
        return mTimestampMs;
    }

    public void onDispose() {
    }

    boolean isInitialized() {
        return mInitialized;
    }

    final void dispose() {
        mInitialized = false;
        onDispose();
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
