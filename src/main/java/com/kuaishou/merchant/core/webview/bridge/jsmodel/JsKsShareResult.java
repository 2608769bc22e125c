package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How a share from a page ended: result 1 on success, else a code with the error message. */
public class JsKsShareResult implements Serializable {

    @SerializedName("result")
    public int mResult;

    @SerializedName("error_msg")
    public String mErrorMsg;

    /** What the share platform answered, when it answered. */
    @SerializedName("response")
    public ShareAnyResponse mResponse;
}
