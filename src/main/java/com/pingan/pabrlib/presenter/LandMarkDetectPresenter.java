/*
 * Detection step for face landmarks. It passes a null file to the base class and keeps the empty
 * base init(). Its work runs through a LandmarkHelper bound to this step, and its start, stop,
 * retry and frame handling are native.
 */
package com.pingan.pabrlib.presenter;

import com.pingan.pabrlib.helper.LandmarkHelper;
import com.pingan.pabrlib.model.KjFaceDetectorConfig;
import com.pingan.pabrlib.model.LandmarkDetectItem;

public class LandMarkDetectPresenter extends BaseFaceDetectPresenter<LandmarkDetectItem> {
    public static final String TAG = "LandMarkDetectPresenter";
    /**
     * Assigned after the base constructor returns, so the field is still null while init() runs
     * during construction.
     */
    public LandmarkHelper landmarkHelper = new LandmarkHelper(this);

    public LandMarkDetectPresenter(LandmarkDetectItem detect, KjFaceDetectorConfig config, boolean isPad, boolean isDoneFinish) {
        super(detect, config, isPad, null, isDoneFinish);
    }

    @Override
    public native void start();

    @Override
    public native void stop();

    @Override
    public native void onDestroy();

    @Override
    public native void canceled();

    @Override
    public native void setRetry();

    @Override
    public native boolean doneSyncReport();

    @Override
    public native void onPreviewFrame(byte[] data, int width, int height, int degree, int cameraFacing);
}
