package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of an unbind request: result 1 is success. */
public class UnBindResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;

    @SerializedName("error_msg")
    public String mErrorMessage;
}
