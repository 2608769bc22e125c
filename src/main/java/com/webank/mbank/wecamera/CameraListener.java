package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;

import device.CameraDevice;
import device.CameraFeatures;

import session.CameraSession;

import preview.PreviewSurface;

/**
 * WeCamera自身发出的事件.
 *
 */
public interface CameraListener {

    /**
     * 关闭摄像头成功
     */
    void cameraClosed();

    /**
     * 打开摄像头成功.
     */
    void cameraOpened(CameraDevice device, CameraFeatures features, CameraConfig config);

    /**
     * 切换参数成功.
     */
    void cameraConfigChanged(CameraSession config, CameraFeatures features, CameraConfig oldConfig);


    /**
     * 预览开始之后
     */
    void previewAfterStart(CameraDevice device);

    /**
     * 预览开始之前
     */
    void previewBeforeStart(PreviewSurface preview, CameraConfig config, CameraSession device,
            CameraFeatures features);

    /**
     * 预览停止之前
     */
    void previewBeforeStop(CameraDevice device);
}
