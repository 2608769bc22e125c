package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** What a biometric check sends the server: the challenge, its MAC from the device key, and the time. */
public class BiometricInfo {
    @SerializedName("rawData")
    public String rawData;
    @SerializedName("verifyData")
    public String verifyData;
    @SerializedName("verifyTime")
    public long verifyTime;
    @SerializedName("authData")
    public String authData;
}
