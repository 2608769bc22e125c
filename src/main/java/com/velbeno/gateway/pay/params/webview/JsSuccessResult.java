package com.velbeno.gateway.pay.params.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Plain success reply of a pay bridge call: result is 1. */
public class JsSuccessResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult = 1;
}
