package com.kwai.middleware.facerecognition.listener;

/** Listener of any biometric step (enable, disable, evaluate) started through FaceVerifyLauncher. */
public interface OnBiometricBaseListener extends OnBiometricCheckListener, OnBiometricValidateListener {
}
