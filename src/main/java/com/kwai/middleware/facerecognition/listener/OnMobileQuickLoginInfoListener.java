package com.kwai.middleware.facerecognition.listener;

/** Callback of the face-recognition bridge, told once the step has a result. */
public interface OnMobileQuickLoginInfoListener {
    void onResult(int code, String loginInfo);
}
