package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** The server's start of a biometric check: the signed challenge and the server's time. */
public class BiometricStartVerifyResult {
    @SerializedName("data")
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        /** The challenge, Base64. */
        @SerializedName("content")
        public String content;
        /** The server's signature of the challenge, Base64. */
        @SerializedName("signature")
        public String signature;
        @SerializedName("verifyData")
        public String verifyData;
        /** The server's time of the start, in milliseconds. */
        @SerializedName("verifyTime")
        public long verifyTime;
    }
}
