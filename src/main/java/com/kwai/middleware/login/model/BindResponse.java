package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of a bind request (phone or third-party account): result 1 is success. */
public class BindResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;

    @SerializedName("error_msg")
    public String mErrorMessage;

    @SerializedName("userId")
    public String mUserId;

    /** The phone number bound, masked. */
    @SerializedName("phone")
    public String mPhone;

    @SerializedName("thirdPartyName")
    public String mThirdPartyName;
}
