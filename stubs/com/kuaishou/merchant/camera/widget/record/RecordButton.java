// The camera screen's shutter/record button: a round view that grows while a video is recorded
// and goes back to its resting look afterwards.
package com.kuaishou.merchant.camera.widget.record;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecordButton extends View {
    public static final float RECORDING_SCALE = 1.2f;
    public static final long ANIM_DURATION_MS = 200;

    public boolean recording;
    public ValueAnimator animator;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Grows the button to show that recording runs. */
    public void startRecordAnim() {
        recording = true;
        animateScale(RECORDING_SCALE);
    }

    /** Shrinks the button back once recording stops. */
    public void stopRecordAnim() {
        recording = false;
        animateScale(1f);
    }

    /** Puts the resting look back at once, without animation. */
    public void restoreAppearance() {
        cancelAnim();
        setScaleX(1f);
        setScaleY(1f);
    }

    /** Back to the idle state: not recording, resting look. */
    public void resetState() {
        recording = false;
        restoreAppearance();
    }

    private void animateScale(float target) {
        cancelAnim();
        animator = ValueAnimator.ofFloat(getScaleX(), target);
        animator.setDuration(ANIM_DURATION_MS);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            setScaleX(value);
            setScaleY(value);
        });
        animator.start();
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
