package com.kwai.camerasdk.debugtools;

/**
 * Callbacks through which mock controls report overrides for encoding, adapter and capture fps,
 * capture size and resolution limits.
 */
public interface MockListener {
    //软编
    void onMockEnableSoftwareEnc(boolean enable);

    //接口取帧
    void onMockAdapterFps(int fps);

    //采集fps
    void onMockCaptureFps(int minFps, int maxFps);

    //采集size
    void onMockCaptureSize(int width, int height);

    //解除分辨率上限
    void onMockDisableLimitedResolution(boolean disable);
}
