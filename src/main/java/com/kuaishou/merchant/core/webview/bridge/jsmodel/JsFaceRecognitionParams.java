package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Starts face recognition: the business name it runs for (sent as errorUrl) and the callback. */
public class JsFaceRecognitionParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("errorUrl")
    public String mErrorUrl;

    @SerializedName("callback")
    public String mCallback;
}
