/*
 * Binds a toggle that switches cameras and spins an arrow half a turn, and hides the toggle while
 * recording. onViewCreated must run with a non-null root before recording starts or stops, because
 * those callbacks use toggleView without a check. The animating flag lets only one spin run at a
 * time, though the camera still switches on clicks made during a spin.
 */
package com.kuaishou.merchant.camera.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.kuaishou.merchant.camera.CameraManager2;
import com.kwai.camerasdk.models.RecordingStats;

import camera2.CameraResIds;

import action.RecordActionCallbacks;

import anim.AnimInterpolator;

/**
 * 向下箭头
 */
public class ExpandArrowController implements RecordActionCallbacks {
    private CameraManager2 cameraController;

    View toggleView;
    View arrowView;
    /**
     * Set when a spin starts; cleared when it ends or by cancelAnimation.
     */
    private boolean animating = false;
    private ViewPropertyAnimator animator = null;

    public ExpandArrowController(CameraManager2 cameraController) {
        this.cameraController = cameraController;
    }

    @Override
    public void reset() {
        cancelAnimation();
    }

    @Override
    public void onRecordStopped(int state, String path, RecordingStats extra) {
        toggleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordStarted() {
        toggleView.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View root) {
        if (root == null) {
            return;
        }
        toggleView = root.findViewById(CameraResIds.toggleId);
        arrowView = root.findViewById(CameraResIds.arrowId);
        toggleView.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View v) {
        toggle();
    }

    /**
     * 收缩箭头旋转动画
     */
    private void rotateArrow() {
        if (animating || arrowView == null) {
            return;
        }
        animating = true;
        // Each spin animates to 180 degrees over 500 ms and then snaps back to 0, so every click
        // starts again from 0.
        animator = arrowView.animate()
                .setDuration(500)
                .rotation(180)
                .setInterpolator(new AnimInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        arrowView.setRotation(0);
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        // A cancelled spin also snaps back to 0; the flag is cleared by
                        // cancelAnimation rather than here.
                        arrowView.setRotation(0);
                    }
                });
    }

    /**
     * 取消箭头旋转动画
     */
    private void cancelAnimation() {
        // Clearing the flag first lets the next click start a new spin.
        animating = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 切换摄像头
     */
    private void toggle() {
        if (cameraController != null) {
            cameraController.switchCamera();
            rotateArrow();
        }
    }

    @Override
    public void onCreate(Intent bundle) {
        RecordActionCallbacks.super.onCreate(bundle);
    }

    @Override
    public void onCameraOpened() {
        RecordActionCallbacks.super.onCameraOpened();
    }


    @Override
    public void onProgressUpdate(long progress) {
        RecordActionCallbacks.super.onProgressUpdate(progress);
    }

    @Override
    public void onDestroy() {
        cancelAnimation();
        // With the camera gone, toggle does nothing after destroy.
        animator = null;
        cameraController = null;
    }
}
