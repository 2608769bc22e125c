/*
 * Loads the MNN face-detection model and runs detection on one background thread, reporting
 * results through callbacks. The constructor queues a task that holds the init callback, and
 * detectingImage queues each frame as a DetectionRunnable on the same single-thread executor. That
 * task therefore runs before any frame, and frames run one at a time in the order submitted.
 * initMnn copies the model file and creates the native detector. The isRelease and isDetecting
 * flags decide whether a new frame is accepted.
 */
package com.pingan.pabrlib.check;

import android.content.Context;

import com.pingan.pabrlib.nativeso.NativeConfig;
import com.pingan.pabrlib.nativeso.PoseDetectorNative;
import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.util.FileUtils;
import com.pingan.pabrlib.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoseDetector {
    public interface PoseDetectorInitCallback {
        void initSuccess();

        void initFail();
    }

    public interface PoseDetectorCallback {
        void detectSuccess(PoseInfo poseInfo);

        void detectFail();

    }

    public PoseDetectorNative poseDetectorNative;
    /**
     * A single worker thread, so queued tasks never overlap and run in the order they were queued.
     */
    public ExecutorService singlePool = Executors.newSingleThreadExecutor();
    public boolean isDetecting = false;
    public boolean isRelease = false;


    public PoseDetector(final Context context, final NativeConfig.ModelFileConfig modelFileConfig, final int format, final PoseDetectorInitCallback callback) {
        singlePool.execute(new Runnable() {
            @Override
            public native void run();

        });
    }


    /**
     * Both checks run on the caller's thread before anything is queued. A released detector, or
     * one with isDetecting set, rejects the frame with DetectingException, so frames are refused
     * rather than piling up in the queue.
     */
    public void detectingImage(byte[] imgBytes, int width, int height, int rotate, boolean flip, PoseDetectorCallback callback) throws DetectingException {
        if (isRelease) {
            throw new DetectingException();
        }
        if (isDetecting) {
            throw new DetectingException();
        }
        singlePool.execute(new DetectionRunnable(imgBytes, width, height, rotate, flip, callback));
    }


    public final boolean initMnn(Context context, NativeConfig.ModelFileConfig mConfig, int format) {
        boolean initFlag = false;
        try {

            NativeConfig.ModelFileConfig config = mConfig;
            // A null config is replaced by a default one. A caller's non-null config is edited in
            // place, so it ends up holding the model path and checksum set below.
            if (config == null) {
                config = new NativeConfig.ModelFileConfig();
            }

            // For example, with a files directory of /files the model is copied to
            // /files/cfacemnn/face_detection_slim.mnn.
            String modelRoot = context.getFilesDir().getAbsolutePath() + File.separator + "cfacemnn/";
            String modelName = "face_detection_slim.mnn";
            FileUtils.copyFileToDir(context, modelName, modelRoot);
            config.ultraFaceModelFilePath = modelRoot + modelName;
            config.ultraFaceModelMD5 = "5a328260bebe265e5e2d1f76416f4171";

            poseDetectorNative = new PoseDetectorNative();
            initFlag = poseDetectorNative.init(
                    config,
                    format);
            if (!initFlag) {
                return false;
            }
        } catch (Exception e) {
            // Any exception, including one from copying the model, is logged and turned into
            // false, so callers see only the boolean result.
            Log.e(e);
            return false;
        }
        return true;
    }

    public native void release();


    public class DetectionRunnable implements Runnable {
        public byte[] imgBytes;
        public int width;
        public int height;
        public int degrees;
        public boolean flipY;
        public PoseDetectorCallback callback;

        public DetectionRunnable(byte[] imgBytes, int width, int height, int degrees, boolean flipY, PoseDetectorCallback callback) {
            this.imgBytes = imgBytes;
            this.width = width;
            this.height = height;
            this.degrees = degrees;
            this.flipY = flipY;
            this.callback = callback;
        }

        @Override
        public native void run();

    }


}
