package com.kwai.middleware.facerecognition.listener;

/** Callback of the face-recognition bridge, told once the step has a result. */
public interface OnVerifyThirdPartyLoginListener {
    void onVerifyResult(int code, String result);
}
