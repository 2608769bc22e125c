/*
 * Runs two looping animations on the scan views. In the scan animation, the vertical view sweeps
 * along X while the horizontal view sweeps along Y. In the shake animation, the horizontal view
 * bounces up and down. Each start method first calls stopAnimation, so the two never run together
 * and repeated starts don't stack animators. Both stop methods can be called before anything has
 * started.
 */
package com.pingan.pabrlib.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.util.DensityUtils;

public class LiveDetectAnimationHelper {
    public static final int scanAnimalDuration = 3000;
    public static final int shakeAnimalDuration = 1500;

    public ObjectAnimator shakeAnimal;
    public AnimatorSet animatorSet;
    //高度65+32+8
    public float tranY = DensityUtils.dip2px(FaceDetectionApplication.getContext(), 105);
    public View horizontalScanView;
    public View verticalScanView;

    public LiveDetectAnimationHelper(View horizontalScanView, View verticalScanView) {
        this.horizontalScanView = horizontalScanView;
        this.verticalScanView = verticalScanView;
    }

    public void startScanAnimal() {
        stopAnimation();
        // Animates the absolute X position from -80dp to 520dp over 3000ms. With RESTART, each
        // cycle jumps back to -80dp instead of returning.
        ObjectAnimator nextAni = ObjectAnimator.ofFloat(verticalScanView, "X", -DensityUtils.dip2px(FaceDetectionApplication.getContext(), 80), DensityUtils.dip2px(FaceDetectionApplication.getContext(), 520));
        nextAni.setDuration(scanAnimalDuration);
        nextAni.setRepeatCount(ObjectAnimator.INFINITE);
        nextAni.setRepeatMode(ObjectAnimator.RESTART);
        nextAni.setInterpolator(new LinearInterpolator());
        ObjectAnimator nextAniHor = ObjectAnimator.ofFloat(horizontalScanView, "Y", - DensityUtils.dip2px(FaceDetectionApplication.getContext(), 80), DensityUtils.dip2px(FaceDetectionApplication.getContext(), 520));
        nextAniHor.setDuration(scanAnimalDuration);
        nextAniHor.setInterpolator(new LinearInterpolator());
        nextAniHor.setRepeatCount(ObjectAnimator.INFINITE);
        nextAniHor.setRepeatMode(ObjectAnimator.RESTART);
        // A new set is built on each call. The previous one has already been cancelled by
        // stopAnimation.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(nextAni, nextAniHor);
        animatorSet.start();
    }

    public void startShakeAnimal() {
        stopAnimation();
        // translationY is an offset from the view's laid-out position, unlike the absolute "Y"
        // used by the scan.
        shakeAnimal = ObjectAnimator.ofFloat(horizontalScanView, "translationY", tranY, -tranY)
                .setDuration(shakeAnimalDuration);
        shakeAnimal.setRepeatCount(ObjectAnimator.INFINITE);
        // With REVERSE, each 1500ms pass runs in the opposite direction, so the view bounces
        // between the two offsets.
        shakeAnimal.setRepeatMode(ObjectAnimator.REVERSE);
        shakeAnimal.setInterpolator(new LinearInterpolator());
        shakeAnimal.start();
    }

    public final void stopShakeAnimal() {
        // A null check covers a stop call made before the first shake.
        if (shakeAnimal != null) {
            shakeAnimal.cancel();
        }
    }

    public final void stopScanAnimal() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void stopAnimation() {
        stopShakeAnimal();
        stopScanAnimal();
    }
}
