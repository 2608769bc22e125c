package com.velbeno.gateway.pay.params.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A js event posted on the event bus: its type, data payload and js callback name. */
public class JsEmitParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    public String mType;

    @SerializedName("data")
    public String mData;

    @SerializedName("callback")
    public String mCallback;
}
