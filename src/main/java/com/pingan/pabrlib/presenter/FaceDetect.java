package com.pingan.pabrlib.presenter;

/** Steps of a face detection presenter. */
public interface FaceDetect {
    void init();

    void start();

    void stop();

    void restart();

    void canceled();

    /** A camera frame in NV21; presenters that do not read frames ignore it. */
    default void onPreviewFrame(byte[] data, int w, int h, int degree, int cameraFacing) {
    }
}
