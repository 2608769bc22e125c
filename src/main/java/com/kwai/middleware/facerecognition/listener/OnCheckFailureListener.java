package com.kwai.middleware.facerecognition.listener;

import com.kwai.middleware.facerecognition.model.BiometricFailureExtraInfo;

/** The failure side shared by the biometric check callbacks. */
public interface OnCheckFailureListener {

    void onCheckFailure(int errorCode, String errorMessage);

    /** A check has started. */
    default void onCheckStart() {
    }

    /** The server's details of a failure; told before {@link #onCheckFailure}. */
    default void onBiometricFailedExtraInfo(BiometricFailureExtraInfo extraInfo) {
    }
}
