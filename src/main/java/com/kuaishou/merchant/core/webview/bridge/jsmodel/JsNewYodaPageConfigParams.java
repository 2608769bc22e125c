package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 打开yoda页面: the page link (url) that a page asks to open in a new web view.
 */
public class JsNewYodaPageConfigParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    public String mUrl;
}
