/*
 * Liveness detection step. init() registers the step with the shared FaceDetectorManager and
 * builds a live-detector listener from the item's action config. Start, result, retry, timeout
 * length, retry popup and frame handling are native.
 */
package com.pingan.pabrlib.presenter;

import com.pingan.pabrlib.FaceDetectorManager;
import com.pingan.pabrlib.listener.LiveOnDetectorListener;
import com.pingan.pabrlib.model.DetectResult;
import com.pingan.pabrlib.model.KjFaceDetectorConfig;
import com.pingan.pabrlib.model.LivingDetectItem;
import com.pingan.pabrlib.model.WeFile;

public class LivingFaceDetectPresenter extends BaseFaceDetectPresenter<LivingDetectItem> {
    public final static String TAG = "LivingFaceDetectPresenter";
    public LiveOnDetectorListener liveOnDetectorListener;

    public LivingFaceDetectPresenter(LivingDetectItem detect, KjFaceDetectorConfig config, boolean isPad, WeFile weFile, boolean isDoneFinish) {
        super(detect, config, isPad, weFile, isDoneFinish);
    }

    @Override
    public void init() {
        // Needs config and isPad, which the base constructor sets before it calls init().
        FaceDetectorManager.getInstance().init(this, config, isPad);
        // Built from this step's action config and bound to this step.
        liveOnDetectorListener = new LiveOnDetectorListener<>(this, detect.actionConfig);
    }

    @Override
    public native void start();

    @Override
    public native void stop();

    @Override
    public native void setResult(DetectResult result);

    @Override
    public native void setRetry(String detail);

    @Override
    public native boolean doneSyncReport();

    @Override
    public native void canceled();

    @Override
    public native long getTimeoutDuration();

    @Override
    public native void onPreviewFrame(byte[] data, int width, int height, int degree, int cameraFacing);

    @Override
    public native void onDestroy();

    public native void showRetryPop(String msg);
}
