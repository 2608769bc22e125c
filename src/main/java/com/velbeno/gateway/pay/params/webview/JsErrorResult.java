package com.velbeno.gateway.pay.params.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Reply of a pay page that ended: result is 1 paid, 0 cancelled, 412 unknown, other codes failed. */
public class JsErrorResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;
    @SerializedName("error_msg")
    public String mErrorMsg;
}
