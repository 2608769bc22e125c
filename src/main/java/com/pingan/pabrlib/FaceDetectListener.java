package com.pingan.pabrlib;

import java.util.Map;

/**
 * Results of one detection started with {@link FaceDetection#start}, as the host app receives them.
 */
public interface FaceDetectListener {
    void onAuth(boolean hasAuth);

    void onComplete(String faceRet, String faceCode, int authMode);

    void onEvent(String category, String action, Map<String, Object> params);

    void onFailed(String alertTitle, String alertMessage);

    void onInitFailed(String alertTitle, String alertMessage);

    void onInitSuccess(String alertTitle, String alertMessage);
}
