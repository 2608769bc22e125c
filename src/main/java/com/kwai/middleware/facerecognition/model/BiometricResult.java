package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a state change: result 1 is success. */
public class BiometricResult {
    @SerializedName("result")
    public int result;
    @SerializedName("error_msg")
    public String errorMsg;
}
