package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An order a page asks to pay: the merchant and its order number. */
public class JsKspayOrderParams implements Serializable {
    @SerializedName("merchantId")
    public String mMerchantId;

    @SerializedName("outOrderNo")
    public String mOutOrderNo;

    @SerializedName("callback")
    public String mCallback;
}
