package com.kuaishou.merchant.camera.controller;

import com.kuaishou.merchant.camera.CameraManager2;
import com.kwai.camerasdk.models.RecordingStats;

/**
 * Front/back camera switch of the camera screen. Switching is refused while a video is being
 * recorded, so a recording never changes camera half way.
 */
public class CameraSwitchController implements action.RecordActionCallbacks {
    private CameraManager2 cameraManager;
    private boolean recording = false;

    public CameraSwitchController(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Switches to the other camera; false while recording or after the screen is gone. */
    public boolean switchCamera() {
        if (recording || cameraManager == null) {
            return false;
        }
        cameraManager.switchCamera();
        return true;
    }

    @Override
    public void onRecordStarted() {
        recording = true;
    }

    @Override
    public void onRecordStopped(int state, String path, RecordingStats stats) {
        recording = false;
    }

    @Override
    public void onDestroy() {
        cameraManager = null;
    }
}
