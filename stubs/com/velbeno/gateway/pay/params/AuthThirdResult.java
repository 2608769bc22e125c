// Payment SDK's result of a third-party account authorisation (outside code), sent back to the web page as JSON.
package com.velbeno.gateway.pay.params;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Outcome of authorising a third-party account: result 1 success, 0 failure. */
public class AuthThirdResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;

    @SerializedName("result")
    public int mResult;

    @SerializedName("provider")
    @Nullable
    public String mProvider;

    @SerializedName("authCode")
    @Nullable
    public String mAuthCode;

    @SerializedName("errorMsg")
    @Nullable
    public String mErrorMsg;

    public AuthThirdResult(int result, @Nullable String provider, @Nullable String authCode,
                           @Nullable String errorMsg) {
        mResult = result;
        mProvider = provider;
        mAuthCode = authCode;
        mErrorMsg = errorMsg;
    }

    public static AuthThirdResult success(@Nullable String provider, @Nullable String authCode) {
        return new AuthThirdResult(RESULT_SUCCESS, provider, authCode, null);
    }

    public static AuthThirdResult fail(@Nullable String provider, @Nullable String errorMsg) {
        return new AuthThirdResult(RESULT_FAIL, provider, null, errorMsg);
    }
}
