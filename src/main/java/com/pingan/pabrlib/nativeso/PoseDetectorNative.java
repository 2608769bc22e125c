package com.pingan.pabrlib.nativeso;

public class PoseDetectorNative {
    static {
        // The library is loaded once, when the class is initialized, so it is present before any
        // native method here runs. If loading fails, the error is thrown at that point.
        System.loadLibrary("facedetmnn");
    }

    /**
     * 初始化人脸检测器
     *
     * @param config 模型配置说明
     * @param num    线程数目
     * @return true初始化成功, false则失败
     */
    public boolean init(NativeConfig.ModelFileConfig config, int num) {
        // Keeps the handle returned by the native init. A handle of 0 means setup failed, and
        // detect and release then do nothing.
        nativePtr = init(config.ultraFaceModelFilePath, config.ultraFaceModelMD5,
                config.faceLandmarkModelFilePath, config.faceLandmarkModelMD5,
                config.colorDetectionModelFilePath, config.colorDetectionModelMD5,
                num);
        return nativePtr != 0;
    }

    public PoseInfo detect(byte[] data, int w, int h, int degree, boolean isFlip) {
        // Without a native handle, no native call is made and null is returned.
        if (nativePtr != 0) {
            return detect(nativePtr, data, w, h, degree, isFlip);
        }
        return null;
    }

    public void release() {
        if (nativePtr != 0) {
            release(nativePtr);
            // Setting the handle back to 0 makes a second release call a no-op.
            nativePtr = 0;
        }
    }

    /**
     * 初始化 init
     *
     * @param ultraFaceModelFile         人脸检测模型路径
     * @param ultraFaceModelMD5          人脸检测模型md5
     * @param faceLandmarkModelFile      人脸关键点模型路径
     * @param faceLandmarkModelMD5       人脸关键点模型md5
     * @param colorDetectionModelFile    图像质量检测模型路径
     * @param colorDetectionModelMD5     图像质量检测模型md5
     * @param numThreads                 人脸检测时涉及的线程数目
     * @return                           native 指针，0 表示初始化失败
     */
    public final native long init(String ultraFaceModelFile,
                                String ultraFaceModelMD5,
                                String faceLandmarkModelFile,
                                String faceLandmarkModelMD5,
                                String colorDetectionModelFile,
                                String colorDetectionModelMD5,
                                int numThreads);

    public final native PoseInfo detect(long ptr, byte[] data, int width, int height, int rotateDegree, boolean flipVertical);

    public final native boolean release(long nativePtr);
    public long nativePtr; // FaceDetector ptr.
}
