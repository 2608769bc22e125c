/*
 * Base face-detection callback tied to a presenter. On an interrupt error it records an event and
 * a warning, stores the elapsed time from its duration counter and asks the presenter to show a
 * retry prompt. The other detector callbacks do nothing here and are left for subclasses to
 * override. The two-argument constructor sets careResult to true, while the glare subclass passes
 * false.
 */
package com.pingan.pabrlib.listener;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.helper.DurationCounter;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.helper.KjDetectExceptionReporter;
import com.pingan.pabrlib.model.ActionConfig;
import com.pingan.pabrlib.presenter.BaseFaceDetectPresenter;
import com.pingan.pabrlib.util.Log;
import com.pingan.pabrlib.util.ThreadPoolManager;

import java.util.List;

public class LiveOnDetectorListener<T extends BaseFaceDetectPresenter> extends OnPaFaceDetectorListener {
    public static final String TAG = "LiveOnPaFaceDetectorListener";
    public long duration;
    public KjDetectExceptionReporter reporter;
    public DurationCounter counter = new DurationCounter();

    /**
     * Subclasses use this directly, for example to let the presenter claim an interrupt before
     * this class handles it.
     */
    public T presenter;
    public boolean careResult = true;
    /**
     * -1 means no motion has been recorded; subclasses set it back to this value on reset.
     */
    public int lastMotionType = -1;
    public final ActionConfig actionConfig;

    public LiveOnDetectorListener(T presenter, ActionConfig actionConfig) {
        this(presenter, true, actionConfig);
    }

    public LiveOnDetectorListener(T presenter, boolean careResult, ActionConfig actionConfig) {
        this.presenter = presenter;
        this.careResult = careResult;
        this.actionConfig = actionConfig;
    }

    @Override
    public void onDetectTips(int tipCode, final PaFaceDetectFrame detectFrame) {
    }
    @Override
    public void onDetectMotionDone(int motionType) {
    }
    @Override
    public void onDetectMotionTips(int motionType) {
    }
    @Override
    public void onDetectComplete(int errorcode, final PaFaceDetectFrame[] pabrCallbacks) {
    }
    @Override
    public void onInterruptError(int errorCode, List<PaFaceDetectFrame> detectFrameList) {
        EventManager.getInstance().onEvent(presenter.detect.getName() + "Detect%s", "onInterruptError " + errorCode, "Exception");
        // The elapsed time is captured when the error arrives, so getDuration reports the time up
        // to the interrupt; the field starts at 0.
        this.duration = counter.getDuration();
        Log.w(TAG, "onInterruptError: " + errorCode);
        // The retry title is loaded from the app's string resources through the application
        // context.
        presenter.setRetry(FaceDetectionApplication.getContext().getString(R.string.pabr_illegal_title));
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public long getDuration() {
        return duration;
    }
}
