package com.kuaishou.merchant.camera.controller;

import com.kuaishou.merchant.camera.CameraManager2;
import com.kwai.camerasdk.models.RecordingStats;

import action.RecordActionCallbacks;

/**
 * Flash of the camera screen. The flash is turned off when the camera opens (a new preview always
 * starts without flash) and before the screen goes away; toggle() switches it on and off.
 */
public class CameraFlashController implements RecordActionCallbacks {
    private CameraManager2 cameraManager;
    private boolean flashOn = false;

    public CameraFlashController(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Switches the flash and returns whether it is on now. */
    public boolean toggle() {
        if (cameraManager == null) {
            return false;
        }
        flashOn = cameraManager.toggleFlash();
        return flashOn;
    }

    private void turnOff() {
        if (flashOn && cameraManager != null) {
            flashOn = cameraManager.toggleFlash();
        }
    }

    @Override
    public void onCameraOpened() {
        flashOn = false;
    }

    @Override
    public void onRecordStopped(int state, String path, RecordingStats stats) {
        turnOff();
    }

    @Override
    public void onDestroy() {
        turnOff();
        cameraManager = null;
    }
}
