/*
 * Measures UI frame rate by receiving a callback on each Choreographer frame and turning the
 * stream of frame timestamps into totals, per-second buckets, stutter counts, and slow and frozen
 * frame counts. start registers the jank detector as a bridge-idle and view-hierarchy debug
 * listener and posts this callback on the UI thread. Each doFrame then re-posts itself, so the
 * chain runs until stop sets stopped. A frame first updates the timestamps, then the per-second
 * lists and duration buckets, then the stutter count, and, while recording, stores a snapshot
 * keyed by wall-clock time. The getters derive their rates from startNanos and lastFrameNanos.
 */
package app.fps;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.check.ArgChecker;

public class FpsMonitor extends ChoreographerCompat.FrameCallback {
    /**
     * Nominal frame length, used only to turn elapsed milliseconds into an expected frame count.
     */
    public static final double FRAME_INTERVAL_MS = 16.9;
    /**
     * Whole-millisecond gaps from 85 to 123 count as slow frames.
     */
    public static final double SLOW_FRAME_MIN_MS = 84.0;
    /**
     * Gaps of 125 ms or more count as frozen frames.
     */
    public static final double FROZEN_FRAME_MIN_MS = 124.0;

    public final ReactContext reactContext;
    public final UIManagerModule uiManager;
    /**
     * Asked on each frame whether jank occurred between two timestamps, and attached as a debug
     * listener while the monitor runs.
     */
    public final FrameJankDetector jankDetector;

    /**
     * Null until the Runnable posted by start runs on the UI thread; doFrame re-posts itself only
     * once this is set.
     */
    @Nullable
    public ChoreographerCompat choreographer;

    public boolean stopped = false;
    /**
     * -1 until the first frame arrives; that frame's time becomes the zero point for durations and
     * second buckets.
     */
    public long startNanos = -1;
    public long lastFrameNanos = -1;
    public int frameCount = 0;
    /**
     * Expected frame count seen at the previous callback, compared with the current count to find
     * skipped frames.
     */
    public int lastExpectedFrames = 0;
    public int stutterCount = 0;
    public int jankCount = 0;

    // 录制结果快照
    public boolean recording = false;

    // 慢\冻结帧
    public int slowFrameCount = 0;
    public int slowFrameTimeMs = 0;
    public int frozenFrameCount = 0;
    public int frozenFrameTimeMs = 0;

    /**
     * Index n holds the frames whose time falls in second n after startNanos; a second with no
     * frames holds 0.
     */
    public List<Integer> frameCountsPerSecond = new ArrayList<>();
    /**
     * Kept the same length as frameCountsPerSecond by recordFrameCounts.
     */
    public List<Integer> jankCountsPerSecond = new ArrayList<>();

    /**
     * Must be non-null whenever recording is true. Keys are System.currentTimeMillis values, so
     * two frames in the same millisecond keep only the later snapshot.
     */
    @Nullable
    public TreeMap<Long, FpsSnapshot> snapshots;

    /**
     * Immutable copy of the monitor's counters and derived rates, taken at one frame.
     */
    public static class FpsSnapshot {
        final public int frameCount;
        final public int jankCount;
        final public int expectedFrames;
        final public int stutterCount;
        final public double fps;
        final public double jankFps;
        final public int durationMs;

        public FpsSnapshot(int frameCount, int jankCount, int expectedFrames, int stutterCount, double fps, double jankFps, int durationMs) {
            this.frameCount = frameCount;
            this.jankCount = jankCount;
            this.expectedFrames = expectedFrames;
            this.stutterCount = stutterCount;
            this.fps = fps;
            this.jankFps = jankFps;
            this.durationMs = durationMs;
        }
    }


    public FpsMonitor(ReactContext reactContextParam) {
        reactContext = reactContextParam;
        uiManager = reactContext.getNativeModule(UIManagerModule.class);
        jankDetector = new FrameJankDetector();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Returning without re-posting ends the callback chain after stop.
        if (stopped) {
            return;
        }

        if (-1 == startNanos) {
            startNanos = frameTimeNanos;
        }

        // On the first frame prevFrameTimeNanos is still -1 and reaches the jank detector that
        // way.
        long prevFrameTimeNanos = lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        // Per-frame 0/1 flag that shadows the running jankCount field incremented below.
        int jankCount = 0;
        if (jankDetector.hasJankBetween(prevFrameTimeNanos, frameTimeNanos)) {
            this.jankCount ++;
            jankCount = 1;
        }
        this.frameCount ++;
        // Treating the first frame as a zero-length gap keeps it in second 0 and out of the slow
        // and frozen buckets.
        if (prevFrameTimeNanos == -1) {
            prevFrameTimeNanos = frameTimeNanos;
        }
        recordFrameCounts(startNanos, prevFrameTimeNanos, frameTimeNanos, 1, jankCount);

        recordFrameDuration(frameTimeNanos, prevFrameTimeNanos);

        int expectedFrames = getExpectedFrameCount();
        // A stutter means at least four expected frames passed between two callbacks. For example,
        // 16 ms gives (int)(16/16.9+1) = 1 and 100 ms gives 6, so 6-1-1 = 4 and one stutter is
        // counted.
        if (expectedFrames - lastExpectedFrames - 1 >= 4) {
            ++ stutterCount;
        }

        if (recording) {
            ArgChecker.checkNotNull(snapshots);
            FpsSnapshot snapshot = new FpsSnapshot(getFrameCount(), getJankCount(), expectedFrames, stutterCount, getFps(), getJankFps(), getDurationMs());
            snapshots.put(System.currentTimeMillis(), snapshot);
        }

        // Updated after the stutter check so that the next frame compares against this one.
        lastExpectedFrames = expectedFrames;

        if (choreographer != null) {
            choreographer.postFrameCallback(this);
        }
    }

    // 按秒记录帧数和卡顿帧数
    public final void recordFrameCounts(long startNanos, long prevFrameTimeNanos, long frameNanos, int frameCount, int jankCount) {
        // The parameters shadow the fields of the same name, so the lists are reached through
        // this.
        int secondsSinceStart = (int) ((frameNanos - startNanos) / 1e9f);

        int prevSecondsSinceStart = (int) ((prevFrameTimeNanos - startNanos) / 1e9f);

        // Appends an empty bucket for each whole second crossed since the previous frame. For
        // example, a previous frame at 0.9 s, this frame at 2.1 s and one stored bucket lead to
        // two appended zeros; the else branch then adds this frame to bucket 2, and bucket 1 stays
        // 0.
        for (int i = prevSecondsSinceStart; i < secondsSinceStart; ++i) {
            this.frameCountsPerSecond.add(0);
            this.jankCountsPerSecond.add(0);
        }

        // True only when this bucket does not exist yet, as on the very first frame with an empty
        // list.
        if (this.frameCountsPerSecond.size() <= secondsSinceStart) {
            this.frameCountsPerSecond.add(frameCount);
            this.jankCountsPerSecond.add(jankCount);
        } else {
            this.frameCountsPerSecond.set(secondsSinceStart,
                    this.frameCountsPerSecond.get(secondsSinceStart) + frameCount);
            this.jankCountsPerSecond.set(secondsSinceStart,
                    this.jankCountsPerSecond.get(secondsSinceStart) + jankCount);
        }
    }

    // 记录慢\冻结帧
    public final void recordFrameDuration(long frameTimeNanos, long prevFrameTimeNanos) {
        // Integer division truncates to whole milliseconds; the compound additions below narrow
        // the long to int.
        long frameDuration = (frameTimeNanos - prevFrameTimeNanos) / 1000000;

        if (frameDuration > SLOW_FRAME_MIN_MS && frameDuration < FROZEN_FRAME_MIN_MS) {
            ++ slowFrameCount;
            slowFrameTimeMs += frameDuration;
            return;
        }

        if (frameDuration > FROZEN_FRAME_MIN_MS && frameDuration < Integer.MAX_VALUE) {
            ++ frozenFrameCount;
            frozenFrameTimeMs += frameDuration;
        }
    }


    public int getStutterCount() {
        return stutterCount;
    }

    public int getFrozenFrameTimeMs() {
        return frozenFrameTimeMs;
    }

    /**
     * The result is truncated, so zero elapsed time already expects one frame.
     */
    public int getExpectedFrameCount() {
        return (int) (getDurationMs() / FRAME_INTERVAL_MS + 1);
    }

    /**
     * Returns 0 until a second frame has arrived, which avoids dividing by zero.
     */
    public double getFps() {
        if (lastFrameNanos == startNanos) {
            return 0;
        }
        return getFrameCount() * 1e9 / (lastFrameNanos - startNanos);
    }

    public double getJankFps() {
        if (lastFrameNanos == startNanos) {
            return 0;
        }
        return getJankCount() * 1e9 / (lastFrameNanos - startNanos);
    }

    public List<Integer> getFrameCountsPerSecond() {
        return frameCountsPerSecond;
    }

    /**
     * Leaves out the first callback, which only marks the start, so 61 callbacks across one second
     * give 60. Before any frame this is -1.
     */
    public int getFrameCount() {
        return frameCount - 1;
    }

    public List<Integer> getJankCountsPerSecond() {
        return jankCountsPerSecond;
    }

    public int getJankCount() {
        return jankCount;
    }

    public int getSlowFrameTimeMs() {
        return slowFrameTimeMs;
    }

    public int getDurationMs() {
        return (int) (((double) lastFrameNanos - startNanos) / 1e6);
    }

    /**
     * Resets neither the counters, startNanos nor the per-second lists, so a restart continues the
     * same timeline and totals.
     */
    public void start() {
        stopped = false;

        reactContext.getCatalystInstance().addBridgeIdleDebugListener(jankDetector);
        uiManager.setViewHierarchyUpdateDebugListener(jankDetector);

        final FpsMonitor monitor = this;
        UiThreadUtil.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        choreographer = ChoreographerCompat.getInstance();
                        // Removing first keeps repeated start calls from queuing this callback
                        // twice.
                        choreographer.removeFrameCallback(monitor);
                        choreographer.postFrameCallback(monitor);
                    }
                });
    }

    public void stop() {
        stopped = true;
        // Detaching from the bridge is skipped when no instance exists; the view-hierarchy
        // listener is cleared either way.
        if (reactContext.hasCatalystInstance()) {
            reactContext.getCatalystInstance().removeBridgeIdleDebugListener(jankDetector);
        }
        uiManager.setViewHierarchyUpdateDebugListener(null);
    }

}
