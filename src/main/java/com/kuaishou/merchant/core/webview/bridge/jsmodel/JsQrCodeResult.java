package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The scanned code: result 1 with the code, 0 when nothing was scanned. */
public class JsQrCodeResult implements Serializable {
    @SerializedName("result")
    public int mResult;

    @SerializedName("code")
    public String mCode;
}
