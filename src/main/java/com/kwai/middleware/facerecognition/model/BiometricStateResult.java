package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

/** The server's state of local biometric sign-in (status 1 is on; for a delete, 1 is done). */
public class BiometricStateResult {
    @SerializedName("data")
    public Data data;

    public boolean hasData() {
        return data != null;
    }

    public static class Data {
        @SerializedName("status")
        public int status;
    }
}
