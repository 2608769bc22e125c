package com.kwai.middleware.facerecognition.listener;

/** Result of a fingerprint/face unlock prompt: the signed or encrypted data, or an error. */
public interface OnBiometricAuthListener {
    void onAuthSuccess(byte[] data);

    void onAuthFailure(int errCode, String errMsg);
}
