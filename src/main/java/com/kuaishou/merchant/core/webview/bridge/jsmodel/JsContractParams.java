package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Signs a payment contract: the pay provider, its config and the contract type. */
public class JsContractParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("provider")
    public String mProvider;

    @SerializedName("providerConfig")
    public String mProviderConfig;

    @SerializedName("type")
    public String mType;

    @SerializedName("callback")
    public String mCallback;
}
