/*
 * Attaches a pinch detector to the preview view when the screen's view is created and routes each
 * pinch step to the camera's zoom. onDestroyView unhooks the view, and after onDestroy pinch steps
 * no longer change the zoom.
 */
package com.kuaishou.merchant.camera.controller;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.kuaishou.merchant.camera.CameraManager2;

import camera2.CameraResIds;

/**
 * Pinch-to-zoom on the camera preview: the pinch scale multiplies the current zoom, kept between
 * 1x and the camera's maximum zoom.
 */
public class ZoomController implements action.RecordActionCallbacks {
    private CameraManager2 cameraManager;
    private View previewView;
    private ScaleGestureDetector detector;

    public ZoomController(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View root) {
        if (root == null) {
            return;
        }
        previewView = root.findViewById(CameraResIds.cameraViewId);
        if (previewView == null) {
            return;
        }
        detector = new ScaleGestureDetector(root.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        // Returning true marks the step as used, so the next scale factor is
                        // measured from this point; a false return after onDestroy lets the
                        // detector keep accumulating the pinch instead.
                        return zoomBy(d.getScaleFactor());
                    }
                });
        // Every touch on the preview goes to the detector, which turns two-finger moves into scale
        // steps.
        previewView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    private boolean zoomBy(float factor) {
        if (cameraManager == null) {
            return false;
        }
        // A maximum reported below 1 is raised to 1, so the clamp range below never inverts.
        float max = Math.max(1.0f, cameraManager.getMaxZoom());
        // For example, zoom 2.0 with factor 1.5 and max 4 gives 3.0, while factor 3 gives 6.0,
        // which is clamped to 4.
        float zoom = Math.max(1.0f, Math.min(max, cameraManager.getZoom() * factor));
        cameraManager.setZoom(zoom);
        return true;
    }

    @Override
    public void onDestroyView() {
        if (previewView != null) {
            // Clearing the listener stops the view from holding this controller and its detector
            // after the view is gone.
            previewView.setOnTouchListener(null);
            previewView = null;
        }
        detector = null;
    }

    @Override
    public void onDestroy() {
        cameraManager = null;
    }
}
