package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A page's request to scan a QR code; the callback gets the result. */
public class JsQrCodeParams implements Serializable {
    @SerializedName("callback")
    public String mCallback;
}
