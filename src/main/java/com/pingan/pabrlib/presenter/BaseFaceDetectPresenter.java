/*
 * Base class for one step of face detection, typed by the kind of item it runs. It holds the
 * step's item, detector config, pad flag, file, preview size, result and the flags for done,
 * waiting, paused and last step. Start, timer, pause, preview and finishing behaviour are all
 * native. The constructor stores the fields and then calls the init() hook, which subclasses
 * override to set up their own helpers.
 */
package com.pingan.pabrlib.presenter;

import android.os.CountDownTimer;

import com.pingan.pabrlib.eauth.PabrTips;
import com.pingan.pabrlib.listener.TipsNotify;
import com.pingan.pabrlib.model.DetectItem;
import com.pingan.pabrlib.model.DetectResult;
import com.pingan.pabrlib.model.KjFaceDetectorConfig;
import com.pingan.pabrlib.model.WeFile;
import com.pingan.pabrlib.presenter.base.ActivityLifeCallback;
import com.pingan.pabrlib.presenter.base.SuccessPresenter;

public abstract class BaseFaceDetectPresenter<T extends DetectItem> extends SuccessPresenter<DetectResult> implements FaceDetect, TipsNotify, ActivityLifeCallback {
    public final static String TAG = "BaseFaceDetectPresenter";
    /**
     * 20 * 1000 ms, that is 20 seconds.
     */
    public static final long DETECT_TIMEOUT_MILLIS = 20 * 1000;

    /**
     * FaceDetectPresenter.init passes true here only for the last item of config.detects.
     */
    public final boolean isDoneFinish;
    public final boolean isPad;
    public final T detect;
    public final KjFaceDetectorConfig config;
    public WeFile weFile;
    public int width;
    public int height;
    public DetectResult result;
    public boolean done = false;
    public boolean waitingDone = false;
    public CountDownTimer timerTask;
    public boolean paused = false;


    /**
     * init() runs last so that an override can read detect, config, isPad and weFile. A subclass's
     * own field initializers run only after this constructor returns, so they are not yet applied
     * while init() runs.
     */
    public BaseFaceDetectPresenter(T detect, KjFaceDetectorConfig config, boolean isPad, WeFile weFile, boolean isDoneFinish) {
        this.detect = detect;
        this.config = config;
        this.isPad = isPad;
        this.isDoneFinish = isDoneFinish;
        this.weFile = weFile;
        init();
    }

    /**
     * FaceDetectPresenter builds one step per config item through this factory.
     */
    public static native BaseFaceDetectPresenter newInstance(DetectItem item, KjFaceDetectorConfig config, boolean isPad, WeFile weFile, boolean isDoneFinish);

    /**
     * Empty hook; subclasses that need a detector or helpers override it.
     */
    @Override
    public void init() {

    }

    @Override
    public native void start();

    public native void start(boolean restart);

    public native long getTimeoutDuration();

    public native void startTimer();

    public native void timeout();

    public native void stopTimer();

    @Override
    public native void setServiceError(String detail);

    @Override
    public native void stop();

    @Override
    public native void restart();

    @Override
    public native void canceled();

    public native boolean getIsDoneFinish();

    @Override
    public native void setError(String code, String msg);

    @Override
    public native void setTips(PabrTips.Tips tips);

    @Override
    public native void setTips(int tips);


    public native void setResult(DetectResult result);

    public native void setRetry(String reason);

    public native void setRetry();

    public native void startPreview(boolean fore);

    public native void stopPreview();

    public native void setPreviewSize(int width, int height);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onDestroy();

    /**
     * Each subclass shown declares this as native.
     */
    public abstract boolean doneSyncReport();

    public native void done();

    public native void doneIfWaitFor();

    public native void doneIfWaitFor(String code, String detail);

    public native boolean getDone();

    public final native void detectDone();
}
