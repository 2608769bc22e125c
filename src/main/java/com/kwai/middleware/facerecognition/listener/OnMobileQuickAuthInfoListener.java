package com.kwai.middleware.facerecognition.listener;

/** Callback of the face-recognition bridge, told once the step has a result. */
public interface OnMobileQuickAuthInfoListener {
    void onResult(int code, String authInfo);
}
