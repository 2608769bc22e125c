package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** Details of a failed biometric request: the listener's code and what the server answered. */
public class BiometricFailureExtraInfo {
    @SerializedName("errorCode")
    public int errorCode;
    @SerializedName("serverExtra")
    public ServerExtra serverExtra;

    public static class ServerExtra {
        @SerializedName("result")
        public int result;
        @SerializedName("message")
        public String message;
    }
}
