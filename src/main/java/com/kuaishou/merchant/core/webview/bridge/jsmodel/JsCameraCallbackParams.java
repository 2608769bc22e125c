package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The callback a page gives for a camera or video post. */
public class JsCameraCallbackParams implements Serializable {
    @SerializedName("callback")
    public String mCallback;
}
