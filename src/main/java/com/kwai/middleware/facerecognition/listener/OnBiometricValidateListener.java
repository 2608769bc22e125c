package com.kwai.middleware.facerecognition.listener;

import java.util.HashMap;

/** Result of a biometric check: the verification type and check token of a passed one. */
public interface OnBiometricValidateListener extends OnCheckFailureListener {
    void onValidated(HashMap<String, String> checkIdentityToken);
}
