/*
 * Runs runnables on the main thread, either as Choreographer frame callbacks or as plain
 * main-thread posts, chosen by a config switch. The Choreographer is captured lazily on the main
 * thread, because Choreographer.getInstance returns the calling thread's instance. postFrame uses
 * frame callbacks only once the switch is on and the Choreographer has been captured. Until then,
 * it falls back to a main-thread post.
 */
package app.render;

import android.view.Choreographer;

import app.bridge.RuntimeManager;
import app.logging.DebugLog;

public class ChoreographerManager {
    public static final String TAG = "ChoreographerManager";
    /**
     * Null means the config has not been read yet. After the first successful read, the value is
     * kept for the process.
     */
    public static volatile Boolean useChoreographer = null;
    public static volatile Choreographer choreographer = null;

    public static Choreographer getChoreographer() {
        return choreographer;
    }

    public static Choreographer setChoreographer(Choreographer choreographer) {
        ChoreographerManager.choreographer = choreographer;
        return choreographer;
    }

    public static class FrameCallbackRunnable implements Choreographer.FrameCallback {

        public final Runnable runnable;

        public FrameCallbackRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        public Runnable getRunnable() {
            return this.runnable;
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // frameTimeNanos is ignored. The wrapped runnable simply runs on the frame.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 如果在主线程则直接执行，否则交给postFrame
     */
    public static void runOrPostFrame(FrameCallbackRunnable proxy) {
        if (proxy == null) {
            return;
        }
        Runnable runnable = proxy.getRunnable();
        if (runnable == null) {
            return;
        }

        // On the main thread the runnable runs synchronously, without waiting for a frame.
        if (!BackgroundChecker.isMainThread()) {
            postFrame(proxy);
        } else {
            runnable.run();
        }
    }

    /**
     * 初始化
     */
    public static void initChoreographer() {
        if (choreographer != null) {
            return;
        }

        // The null check is repeated inside the posted task, so two racing inits capture the
        // instance only once.
        BackgroundChecker.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getChoreographer() == null) {
                    setChoreographer(Choreographer.getInstance());
                }
            }
        });
    }

    /**
     * 根据开关选择用Choreographer.postFrameCallback或投递到主线程执行
     */
    public static void postFrame(FrameCallbackRunnable proxy) {
        if (proxy == null) {
            return;
        }
        Runnable runnable = proxy.getRunnable();
        if (runnable == null) {
            return;
        }

        // Init from a background thread is only posted, so the Choreographer may still be null
        // below. In that case isChoreographerEnabled returns false and this runnable goes through
        // postToMainThread.
        if (choreographer == null) {
            initChoreographer();
            DebugLog.logWarning("Component", TAG, "ChoreographerManager not init", null);
        }

        if (isChoreographerEnabled()) {
            // The proxy itself is registered as the FrameCallback, and its doFrame runs the
            // runnable.
            choreographer.postFrameCallback(proxy);
        } else {
            BackgroundChecker.postToMainThread(runnable);
        }
    }

    public static boolean isChoreographerEnabled() {
        boolean useChoreographerNewV = false;
        // Reads the isTKUseChoreographer flag once, defaulting to true. If no app config exists
        // yet, the flag stays null and is retried on the next call, and false is returned
        // meanwhile.
        if (useChoreographer == null && RuntimeManager.getInstance().getAppConfig() != null) {
            useChoreographerNewV = RuntimeManager.getInstance().getAppConfig().getBooleanValue("isTKUseChoreographer", true);
            useChoreographer = useChoreographerNewV;
            DebugLog.logInfo("Component", TAG, "get kSwitch isTKUseChoreographer " + useChoreographerNewV);
        }
        return useChoreographer != null && useChoreographer && choreographer != null;
    }
}
