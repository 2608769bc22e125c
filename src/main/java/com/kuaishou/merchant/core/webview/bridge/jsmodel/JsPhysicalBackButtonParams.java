package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Takes over the back button: the page function to call on a press; empty gives it back. */
public class JsPhysicalBackButtonParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("onClick")
    public String mOnClick;
}
