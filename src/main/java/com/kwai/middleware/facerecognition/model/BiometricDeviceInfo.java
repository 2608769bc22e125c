package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** Reported after a biometric step: the key, the step type (1 enable, 2 evaluate) and the device state. */
public class BiometricDeviceInfo {
    @SerializedName("biometricKey")
    public final String biometricKey;
    @SerializedName("type")
    public final int type;
    @SerializedName("state")
    public final int state;

    public BiometricDeviceInfo(String biometricKey, int type, int state) {
        this.biometricKey = biometricKey;
        this.type = type;
        this.state = state;
    }
}
