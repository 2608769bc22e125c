// Stand-in for React Native's root view: a FrameLayout that remembers the instance manager and component it was started with; no JS draws into it.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private ReactInstanceManager mReactInstanceManager;
    private String mJSModuleName;
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        mReactInstanceManager = reactInstanceManager;
        if (reactInstanceManager != null) {
            reactInstanceManager.attachRootView(this);
        }
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        if (reactInstanceManager != null && !reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.detachRootView(this);
        }
        mReactInstanceManager = null;
        removeAllViews();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public int getRootViewTag() {
        return getId();
    }

    /** Sets the React tag of this root (its view id). */
    public void setRootViewTag(int rootViewTag) {
        setId(rootViewTag);
    }

    /** Unmounts the application and lets go of the instance manager. */
    public void release() {
        unmountReactApplication();
    }

    /** First and last frame times (uptime ms) the root view drew, and how many frames. */
    public static final class FrameData {
        public final long firstFrameTime;
        public final long lastFrameTime;
        public final int frameCount;

        public FrameData(long firstFrameTime, long lastFrameTime, int frameCount) {
            this.firstFrameTime = firstFrameTime;
            this.lastFrameTime = lastFrameTime;
            this.frameCount = frameCount;
        }
    }

    /** Watches the frames the root view draws, for the largest-contentful-paint timing. */
    public static final class LcpDetector {
        private long firstFrameTime;
        private long lastFrameTime;
        private int frameCount;

        synchronized void onFrame(long time) {
            if (frameCount == 0) {
                firstFrameTime = time;
            }
            lastFrameTime = time;
            frameCount++;
        }

        public synchronized FrameData getFrameData() {
            return new FrameData(firstFrameTime, lastFrameTime, frameCount);
        }
    }

    private final LcpDetector lcpDetector = new LcpDetector();
    private long firstAttachTime;

    public LcpDetector getLcpDetector() {
        return lcpDetector;
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        lcpDetector.onFrame(android.os.SystemClock.uptimeMillis());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (firstAttachTime == 0) {
            firstAttachTime = android.os.SystemClock.elapsedRealtime();
        }
    }

    /** Elapsed-realtime millis of the first attach, or 0 before that. */
    public long getFirstOnAttachTime() {
        return firstAttachTime;
    }
}
