package com.pingan.pabrlib.listener;

import java.util.Map;

/** Results and progress of one face detection run, as the host app receives them. */
public interface DetectionListener {
    void onAuth(boolean hasAuth);

    void onComplete(String faceRet, String faceCode, int authMode);

    void onEvent(String category, String action, Map<String, Object> params);

    void onFailed(String alertTitle, String alertMessage);

    void onInitFailed(String alertTitle, String alertMessage);

    void onInitSuccess(String alertTitle, String alertMessage);
}
