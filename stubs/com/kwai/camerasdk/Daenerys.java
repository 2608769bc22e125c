// Stand-in for the camera engine's core pipeline (Daenerys): its GL renderer, encoders and
// recorders are native code that is not rebuilt here, and no native code is called. It takes the
// camera controller as its frame source and the preview view, holds the main recorder with the
// picture-capture controller over it, and lets them go on dispose.
package com.kwai.camerasdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.videoCapture.CameraController;

import java.lang.ref.WeakReference;

import recorder.MediaRecorderHost;
import recorder.MediaRecorderStates;
import sink.MediaDataSink;

public class Daenerys implements MediaDataSink {
    public final Context context;
    public final DaenerysConfig config;
    public final MediaRecorderHost mainMediaRecorder;
    public final CaptureImageController mediaSourceManager;
    @Nullable
    public WeakReference<CameraController> cameraControllerRef;
    @Nullable
    public WeakReference<VideoSurfaceView> previewViewRef;
    public volatile boolean disposed;

    public Daenerys(Context context, DaenerysConfig config) {
        this.context = context;
        this.config = config;
        // No native pipeline exists, so the recorder has no native handle.
        mainMediaRecorder = new MediaRecorderHost(0, config);
        mediaSourceManager = new CaptureImageController(mainMediaRecorder);
    }

    public CaptureImageController getMediaSourceManager() {
        return mediaSourceManager;
    }

    public MediaRecorderStates getMainRecorder() {
        return mainMediaRecorder;
    }

    /** Frame dumps come from the native pipeline; there is none here, so there is no dump manager. */
    @Nullable
    public FrameDumpManager getFrameDumpManager() {
        return null;
    }

    /** The camera becomes the pipeline's frame source and the target of picture captures. */
    public void setCameraMediaSource(@NonNull CameraController controller) {
        if (disposed) {
            return;
        }
        CameraController old = cameraControllerRef == null ? null : cameraControllerRef.get();
        if (old != null && old != controller) {
            old.removeSink(this);
        }
        controller.addSink(this);
        cameraControllerRef = new WeakReference<>(controller);
        mediaSourceManager.setCamera(controller);
    }

    public void setPreviewSurfaceView(VideoSurfaceView videoView) {
        if (disposed) {
            return;
        }
        previewViewRef = new WeakReference<>(videoView);
    }

    /** Frames of the sources would go to the native pipeline; there is none here. */
    @Override
    public void onMediaData(MediaData mediaData) {
    }

    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        CameraController controller = cameraControllerRef == null ? null : cameraControllerRef.get();
        if (controller != null) {
            controller.removeSink(this);
        }
        mediaSourceManager.setCamera(null);
        cameraControllerRef = null;
        previewViewRef = null;
    }

    /** Logging settings of the engine. */
    public static class LogParam {
        public int logLevel = 0;
        public boolean isConsoleEnable = true;
        public boolean isFileEnable = false;
        public boolean isCallbackWithFromEnable = false;
        public String filePath;
        public int maxFileSize = 5 * 1024 * 1024;
        public int maxFileNum = 3;
        public DaenerysLogObserver logCb = null;
        public long nativeLogFunctionPtr = 0;
    }
}
