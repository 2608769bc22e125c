package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a page shares: title, description, link and picture, and the callback for the outcome. */
public class JsMerchantShareParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("desc")
    public String mDesc;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("imageUrl")
    public String mImageUrl;

    @SerializedName("callback")
    public String mCallback;
}
