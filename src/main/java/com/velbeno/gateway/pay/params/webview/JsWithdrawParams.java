package com.velbeno.gateway.pay.params.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Arguments of the withdraw bridge: the withdraw page url. */
public class JsWithdrawParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    public String mWithdrawUrl;
}
