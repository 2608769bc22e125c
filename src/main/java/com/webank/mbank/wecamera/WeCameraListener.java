/*
 * Fans each camera event out to every registered listener, so one WeCameraListener can stand in as
 * the single CameraListener. Open, config-change and preview-start events run in registration
 * order. Close and stop-preview events run newest first, so teardown mirrors setup. register and
 * unregister ignore null and return this for chaining.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;

import java.util.ArrayList;
import java.util.List;

import device.CameraDevice;
import device.CameraFeatures;

import session.CameraSession;

import preview.PreviewSurface;

public class WeCameraListener implements CameraListener {

    /**
     * Registered listeners in registration order; register keeps duplicates out, so each listener
     * hears an event once.
     */
    public List<CameraListener> mCameraListeners = new ArrayList<>();

    @Override
    public void cameraClosed() {
        // Walks backwards: with A registered before B, B sees the close before A.
        for (int i = mCameraListeners.size() - 1; i >= 0; i--) {
            mCameraListeners.get(i).cameraClosed();
        }
    }

    @Override
    public void cameraConfigChanged(CameraSession config, CameraFeatures features,
            CameraConfig oldConfig) {
        for (int i = 0; i < mCameraListeners.size(); i++) {
            mCameraListeners.get(i).cameraConfigChanged(config, features, oldConfig);
        }
    }

    @Override
    public void cameraOpened(CameraDevice device, CameraFeatures features, CameraConfig config) {
        for (int i = 0; i < mCameraListeners.size(); i++) {
            mCameraListeners.get(i).cameraOpened(device, features, config);
        }
    }

    @Override
    public void previewAfterStart(CameraDevice device) {
        for (int i = 0; i < mCameraListeners.size(); i++) {
            mCameraListeners.get(i).previewAfterStart(device);
        }
    }

    @Override
    public void previewBeforeStart(PreviewSurface preview, CameraConfig config,
            CameraSession device, CameraFeatures features) {
        for (int i = 0; i < mCameraListeners.size(); i++) {
            mCameraListeners.get(i).previewBeforeStart(preview, config,
                    device, features);
        }
    }

    @Override
    public void previewBeforeStop(CameraDevice device) {
        // Reverse order, matching cameraClosed.
        for (int i = mCameraListeners.size() - 1; i >= 0; i--) {
            mCameraListeners.get(i).previewBeforeStop(device);
        }
    }

    public WeCameraListener register(CameraListener listener) {
        // contains uses equals, so a listener equal to one already held is not added again.
        if (listener != null && !mCameraListeners.contains(listener)) {
            mCameraListeners.add(listener);
        }
        return this;
    }

    public WeCameraListener unregister(CameraListener listener) {
        if (listener != null && mCameraListeners.contains(listener)) {
            mCameraListeners.remove(listener);
        }
        return this;
    }

}
