package com.velbeno.gateway.pay.params.webview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Arguments of hasImportSdk: which pay app (identifier) to check and the js callback name. */
public class JsAppIdentifierParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("identifier")
    public String mIdentifier;

    @SerializedName("callback")
    public String mCallback;
}
