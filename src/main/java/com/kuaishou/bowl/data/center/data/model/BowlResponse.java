package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Envelope of the bowl back-end's answers: result code, message and payload. */
public class BowlResponse<T> implements Serializable {

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("data")
    public T data;

    public boolean isSuccess() {
        return result == 1;
    }
}
