// Stand-in for the camera engine's face detector context: the native detector handle, its lock and
// the video face detector that takes the detect config.
package com.kwai.camerasdk.face;

import com.kwai.camerasdk.models.FaceDetectConfig;

public class FaceDetectorContext {
    public final Object lock = new Object();
    public final long nativeContext;
    public final VideoFaceDetector videoFaceDetector = new VideoFaceDetector();
    public volatile boolean disposed;

    public FaceDetectorContext(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public Object getLock() {
        return lock;
    }

    public long getNativeContext() {
        return nativeContext;
    }

    public VideoFaceDetector getVideoFaceDetector() {
        return videoFaceDetector;
    }

    public void dispose() {
        disposed = true;
    }

    /** Holds the detect config that the detector runs with. */
    public static class VideoFaceDetector {
        public volatile FaceDetectConfig config;

        public void setConfig(FaceDetectConfig config) {
            this.config = config;
        }

        public FaceDetectConfig getConfig() {
            return config;
        }
    }
}
