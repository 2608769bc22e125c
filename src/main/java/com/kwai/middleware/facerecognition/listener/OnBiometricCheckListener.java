package com.kwai.middleware.facerecognition.listener;

/** Result of turning local biometric sign-in on or off. */
public interface OnBiometricCheckListener extends OnCheckFailureListener {
    void onCheckSuccess();
}
