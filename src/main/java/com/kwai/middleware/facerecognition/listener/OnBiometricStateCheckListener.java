package com.kwai.middleware.facerecognition.listener;

/** The server's state of local biometric sign-in for a key. */
public interface OnBiometricStateCheckListener extends OnCheckFailureListener {
    void onCheckSuccess(int status);
}
