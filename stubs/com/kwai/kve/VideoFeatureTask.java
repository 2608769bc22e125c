// Stand-in for the vision engine's (KVE) video feature task, whose quality models are native code
// not rebuilt here. newInstance gives a task that takes frames; each enqueued frame is answered on
// the callback as a single-frame failure (no result), since no model can score it here.
package com.kwai.kve;

import java.nio.ByteBuffer;

public class VideoFeatureTask {
    public final VideoFeatureCallback callback;
    public final String modelName;
    public boolean terminated;

    public VideoFeatureTask(VideoFeatureCallback callback, String modelName) {
        this.callback = callback;
        this.modelName = modelName;
    }

    public static VideoFeatureTask newInstance(VideoFeatureCallback callback, String modelName) {
        if (callback == null || modelName == null) {
            return null;
        }
        return new VideoFeatureTask(callback, modelName);
    }

    public boolean enquequeYuv(ByteBuffer i420, int width, int height, int frameIndex, String tag) {
        if (terminated || i420 == null || width <= 0 || height <= 0) {
            return false;
        }
        callback.notice(frameIndex, "vision engine not loaded", null);
        return true;
    }

    public void terminate() {
        terminated = true;
    }
}
