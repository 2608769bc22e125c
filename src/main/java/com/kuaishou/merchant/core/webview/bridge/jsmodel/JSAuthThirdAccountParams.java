package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Authorising a third-party account: the provider and the authorisation parameter. */
public class JSAuthThirdAccountParams implements Serializable {
    @SerializedName("provider")
    public String mProvider;

    @SerializedName("authParam")
    public String mAuthParam;

    @SerializedName("callback")
    public String mCallback;
}
