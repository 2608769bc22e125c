package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A link into another app, and the page to open when that app cannot handle it. */
public class JsJumpKwaiAppParams implements Serializable {
    @SerializedName("url")
    public String mUrl;

    @SerializedName("errorUrl")
    public String mErrorUrl;
}
