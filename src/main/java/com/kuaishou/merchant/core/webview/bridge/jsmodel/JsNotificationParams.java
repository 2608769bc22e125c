package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A notification a page hands over: title, text and the url it opens. */
public class JsNotificationParams implements Serializable {
    @SerializedName("title")
    public String mTitle;

    @SerializedName("content")
    public String mContent;

    @SerializedName("url")
    public String mUrl;
}
