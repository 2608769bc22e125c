package com.kuaishou.merchant.core.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A failed recording: the error code and message. */
public class JsAudioRecordErrorResult implements Serializable {
    @SerializedName("code")
    public final int mCode;

    @SerializedName("message")
    public final String mMessage;

    public JsAudioRecordErrorResult(int code, String message) {
        mCode = code;
        mMessage = message;
    }
}
