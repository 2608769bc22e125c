package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** The server's end of a biometric check: the verification type and check token of a passed one. */
public class BiometricFinishVerifyResult {
    @SerializedName("data")
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        @SerializedName("ztIdentityVerificationType")
        public String verificationType;
        @SerializedName("ztIdentityVerificationCheckToken")
        public String checkToken;
    }
}
