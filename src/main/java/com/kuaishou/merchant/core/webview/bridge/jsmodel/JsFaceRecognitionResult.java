package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A passed face recognition: the check token and the verification type for the page's server. */
public class JsFaceRecognitionResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("checkToken")
    public String mCheckToken;

    @SerializedName("verificationType")
    public String mVerificationType;

    public JsFaceRecognitionResult(String checkToken, String verificationType) {
        mCheckToken = checkToken;
        mVerificationType = verificationType;
    }
}
