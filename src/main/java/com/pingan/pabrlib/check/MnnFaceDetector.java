package com.pingan.pabrlib.check;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.nativeso.NativeConfig;
import com.pingan.pabrlib.nativeso.PoseInfo;

public class MnnFaceDetector {
    public static final String TAG = "com.pingan.pabrlib.check.MnnFaceDetector";

    //内部持有类
    public static class Holder {
        public static MnnFaceDetector mnnFaceDetector = new MnnFaceDetector();
    }

    public PoseDetector poseDetector;

    private MnnFaceDetector() {
    }

    public static MnnFaceDetector getInstance() {
        return Holder.mnnFaceDetector;
    }

    /**
     * 初始化Mnn检测器
     *
     * @param poseDetectorInitCallback 初始化结果回调通知
     */
    public void init(NativeConfig.ModelFileConfig modelFileConfig, PoseDetector.PoseDetectorInitCallback poseDetectorInitCallback) {
        // Each call builds a new PoseDetector and replaces any earlier one.
        poseDetector = new PoseDetector(FaceDetectionApplication.getContext(), modelFileConfig, 11, poseDetectorInitCallback);
    }

    public native void release();


    /**
     * 使用MNN进行特征点检测
     *
     * @param imgEnc                   图片数据
     * @param poseDetectorCallback     识别回调通知
     */
    public void detect(byte[] imgEnc, int width, int height, PoseDetector.PoseDetectorCallback poseDetectorCallback) throws DetectingException {
        // init must run first, or poseDetector is still null. Rotation 90 and flip are fixed for
        // every frame.
        poseDetector.detectingImage(imgEnc, width, height, 90, true, poseDetectorCallback);
    }


    /**
     * Detects on the calling thread; null when the detector found nothing or is not set up.
     * {@code faceCount} is the number of faces to look for.
     */
    public PoseInfo detect(byte[] imgEnc, int width, int height, int faceCount) {
        if (poseDetector == null || poseDetector.poseDetectorNative == null) {
            return null;
        }
        return poseDetector.poseDetectorNative.detect(imgEnc, width, height, 90, true);
    }

    /**
     * Like the four-argument form, for {@code faceCount} faces; the result comes to the callback.
     */
    public void detect(byte[] imgEnc, int width, int height, int faceCount,
                       PoseDetector.PoseDetectorCallback poseDetectorCallback) {
        try {
            detect(imgEnc, width, height, poseDetectorCallback);
        } catch (DetectingException e) {
            // A frame that cannot be taken counts as a frame without a face.
            if (poseDetectorCallback != null) {
                poseDetectorCallback.detectFail();
            }
        }
    }
}
