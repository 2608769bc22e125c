package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Asks whether an app is installed: its package name, and the callback to answer. */
public class JsAppIdentifierParams implements Serializable {

    @SerializedName("identifier")
    public String mIdentifier;

    @SerializedName("callback")
    public String mCallback;
}
