/*
 * Runs a sequence of face-detection steps. init() builds one step presenter per config.detects
 * item, marks the last one, registers on the EventBus and makes the first step current. Back,
 * done, error and preview events are re-posted to a main-looper Handler, and their work is native.
 * Front-camera frames enter through onFrameCallback and are passed on as onPreviewFrame with the
 * front facing. start, stop, restart and the lifecycle callbacks are native.
 */
package com.pingan.pabrlib.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pingan.pabrlib.event.BackReDetectEvent;
import com.pingan.pabrlib.event.DetectDoneEvent;
import com.pingan.pabrlib.event.ErrorEvent;
import com.pingan.pabrlib.event.PreviewEvent;
import com.pingan.pabrlib.eventbus.EventBus;
import com.pingan.pabrlib.eventbus.Subscribe;
import com.pingan.pabrlib.eventbus.ThreadMode;
import com.pingan.pabrlib.model.DetectResult;
import com.pingan.pabrlib.model.FaceDetectConfig;
import com.pingan.pabrlib.presenter.base.ActivityLifeCallback;
import com.pingan.pabrlib.presenter.base.LoadingPresenter;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectPresenter extends LoadingPresenter<DetectResult, DetectResult> implements FaceDetect, ActivityLifeCallback {
    public static String TAG = "FaceDetectPresenter";
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public FaceDetectConfig config;
    public BaseFaceDetectPresenter currentDetectPresenter;
    /**
     * Kept in the same order as config.detects.
     */
    public List<BaseFaceDetectPresenter> detectPresenters = new ArrayList<>();
    public FaceDetectEndPresenter endPresenter = new FaceDetectEndPresenter();
    public int width;
    public int height;
    public DetectResult result = null;
    public boolean isPad;
    /**
     * Starts at 0; only native code touches it.
     */
    public int frame = 0;
    public boolean preview = false;

    public FaceDetectPresenter(FaceDetectConfig config, boolean isPad) {
        this.config = config;
        this.isPad = isPad;
    }

    @Override
    public void init() {
        // Runs before the steps are built, so the preview flags are set before any step exists.
        setCameraPreview(true, true, true);
        for (int i = 0; i < config.detects.size(); i++) {
            // Only the last index gets true. With 3 items, only i == 2 yields isDoneFinish true.
            detectPresenters.add(BaseFaceDetectPresenter.newInstance(config.detects.get(i), config.detectorConfig, isPad, config.wefile, i == config.detects.size() - 1));
        }
        // Events reach the handlers below only after this registration.
        EventBus.getDefault().register(this);
        // config.detects must hold at least one item; otherwise get(0) throws
        // IndexOutOfBoundsException, and registration has already happened.
        currentDetectPresenter = detectPresenters.get(0);
    }

    @Override
    public native void start();

    @Override
    public native void stop();

    @Override
    public native void restart();

    @Override
    public native void canceled();

    public final native void setCameraPreview(boolean show, boolean fore, boolean close);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackReDetectEvent event) {
        // The handler already runs on MAIN; posting defers the native work to a later main-loop
        // message.
        handler.post(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetectDoneEvent event) {
        handler.post(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        handler.post(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PreviewEvent event) {
        handler.post(new Runnable() {
            @Override
            public native void run();
        });
    }

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onDestroy();

    @Override
    public native void setError(String code, String msg);

    public final native void startDetect(boolean fore);

    public native boolean isPad();


    public native void onBackPressed();

    public native void setPreviewedSize(int w, int h);

    @Override
    public native void onPreviewFrame(byte[] data, int w, int h, int degree, int cameraFacing);


    public final native void foreOpened();

    public final native void foreClosed();

    public native boolean getCameraPreview();

    public native void setCameraException();

    /**
     * A front-camera frame from the preview; it goes on as {@link #onPreviewFrame} with the front facing.
     */
    public void onFrameCallback(byte[] data, int w, int h, int degree) {
        // Frames from this path are always treated as front-facing, whatever camera produced them.
        onPreviewFrame(data, w, h, degree, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Shows a tip line on the detection page.
     */
    public void showTips(String tips) {
        // Posted to the default EventBus for the page to display.
        EventBus.getDefault().post(new com.pingan.pabrlib.event.TipsEvent(tips));
    }
}
