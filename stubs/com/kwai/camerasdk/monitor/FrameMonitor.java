// Stand-in for the camera engine's frame monitor: counts frames per processing stage and works out their rate in Java.
package com.kwai.camerasdk.monitor;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.models.FrameProcessThread;

import java.util.EnumMap;
import java.util.Map;

public class FrameMonitor {

    /** Frames seen by one stage, and the time span they cover. */
    private static final class Stage {
        long count;
        long firstTimestamp = -1;
        long lastTimestamp = -1;
    }

    private final long mNativeHandle;
    private volatile boolean mEnabled;
    private final Map<FrameProcessThread, Stage> mStages = new EnumMap<>(FrameProcessThread.class);

    public FrameMonitor(long nativeHandle, boolean enabled) {
        mNativeHandle = nativeHandle;
        mEnabled = enabled;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Records that a frame with this timestamp (ms) reached the stage. */
    public void recordFrameTimestamp(@Nullable FrameProcessThread thread, long timestamp) {
        if (!mEnabled || thread == null) {
            return;
        }
        synchronized (mStages) {
            Stage stage = mStages.get(thread);
            if (stage == null) {
                stage = new Stage();
                mStages.put(thread, stage);
            }
            if (stage.firstTimestamp < 0) {
                stage.firstTimestamp = timestamp;
            }
            stage.lastTimestamp = timestamp;
            stage.count++;
        }
    }

    public void onFrameProcessed(@Nullable FrameProcessThread thread, long timestamp) {
        recordFrameTimestamp(thread, timestamp);
    }

    /** Short name the camera sessions use for {@link #recordFrameTimestamp}. */
    public void e(@Nullable FrameProcessThread thread, long timestamp) {
        recordFrameTimestamp(thread, timestamp);
    }

    public long getFrameCount(FrameProcessThread thread) {
        synchronized (mStages) {
            Stage stage = mStages.get(thread);
            return stage == null ? 0 : stage.count;
        }
    }

    /** Frames per second seen by the stage so far; 0 until two frames with distinct times came. */
    public float getFps(FrameProcessThread thread) {
        synchronized (mStages) {
            Stage stage = mStages.get(thread);
            if (stage == null || stage.count < 2 || stage.lastTimestamp <= stage.firstTimestamp) {
                return 0f;
            }
            return (stage.count - 1) * 1000f / (stage.lastTimestamp - stage.firstTimestamp);
        }
    }

    public void reset() {
        synchronized (mStages) {
            mStages.clear();
        }
    }

    public void dispose() {
        mEnabled = false;
        reset();
    }
}
