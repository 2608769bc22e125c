package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Asks for the login token of a service id (sid). */
public class JsSidTokenParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("sid")
    public String mSid;

    @SerializedName("callback")
    public String mCallback;
}
