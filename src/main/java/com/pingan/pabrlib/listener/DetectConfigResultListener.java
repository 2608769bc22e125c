package com.pingan.pabrlib.listener;

import com.pingan.pabrlib.model.FaceDetectConfig;

/** Result of fetching the detection configuration. */
public interface DetectConfigResultListener {
    void onResult(FaceDetectConfig config);

    void onFailed(FaceDetectConfig config, Throwable throwable);
}
