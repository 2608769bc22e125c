// Stand-in for the payment SDK's answer of a gateway call: result code, message and its data.
package com.velbeno.gateway.pay.response;

import com.google.gson.annotations.SerializedName;

public class GatewayPayResponse<T> {
    /** 1 means success. */
    @SerializedName("result")
    public int mResult;
    @SerializedName("error_msg")
    public String mErrorMsg;
    @SerializedName("data")
    public T mData;

    public GatewayPayResponse(int result, String errorMsg, T data) {
        mResult = result;
        mErrorMsg = errorMsg;
        mData = data;
    }
}
