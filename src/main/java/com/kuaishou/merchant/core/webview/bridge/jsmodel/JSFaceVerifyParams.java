package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Real-name verification: the verification page and the page to return to afterwards. */
public class JSFaceVerifyParams implements Serializable {
    @SerializedName("url")
    public String mUrl;

    @SerializedName("returnUrl")
    public String mReturnUrl;
}
