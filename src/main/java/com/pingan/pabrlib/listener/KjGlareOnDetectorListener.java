/*
 * Detector listener for the glare presenter. It ignores motion tips and lets the presenter claim
 * an interrupt error before the base handling runs; reset marks the listener as started and clears
 * the last motion type.
 */
package com.pingan.pabrlib.listener;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.pabrlib.model.ActionConfig;
import com.pingan.pabrlib.presenter.KjGlareDetectPresenter;

import java.util.List;

public class KjGlareOnDetectorListener extends LiveOnDetectorListener<KjGlareDetectPresenter> {

    public boolean start = false;

    public KjGlareOnDetectorListener(KjGlareDetectPresenter presenter, ActionConfig actionConfig) {
        super(presenter, false, actionConfig);
    }

    @Override
    public void onDetectMotionTips(int status) {
    }

    @Override
    public void onInterruptError(int errorCode, List<PaFaceDetectFrame> frameList) {
        // A true return means the presenter has handled the error, so the base event, warning and
        // retry prompt are skipped.
        if (presenter.onInterruptError()) {
            return;
        }
        super.onInterruptError(errorCode, frameList);
    }

    public void reset() {
        start = true;
        lastMotionType = -1;
    }
}
