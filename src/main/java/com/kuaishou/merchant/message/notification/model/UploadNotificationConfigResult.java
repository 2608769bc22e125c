/*
 * Upload result with an int result code, an error_msg string and a data object whose single
 * boolean is keyed success; Result is an inner class, so creating one in code needs an enclosing
 * UploadNotificationConfigResult.
 */
package com.kuaishou.merchant.message.notification.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadNotificationConfigResult implements Serializable {

    public static final long serialVersionUID = -6618942394621368572L;

    @SerializedName("result")
    public int mResult;
    @SerializedName("error_msg")
    public String mErrorMsg;

    @SerializedName("data")
    public Result mData;

    public class Result implements Serializable {

        public static final long serialVersionUID = -349111855458252289L;

        @SerializedName("success")
        public boolean mSuccess;
    }
}
