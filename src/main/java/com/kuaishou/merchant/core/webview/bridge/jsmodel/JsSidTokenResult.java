/*
 * Built from a token and an access key, with the result code at 1 unless a caller reassigns it;
 * Gson writes the fields as result, token and accessKey.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The login token and access key for a service id. */
public class JsSidTokenResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("token")
    public String mToken;

    @SerializedName("accessKey")
    public String mAccessKey;

    public JsSidTokenResult(String token, String accessKey) {
        mToken = token;
        mAccessKey = accessKey;
    }
}
