// Face-verification middleware (outside code): the result of one verification, handed back to the web page as JSON.
package com.kwai.middleware.facerecognition.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceVerifyResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("token")
    public String mToken;
    /** 1 on success, -1 on failure. */
    @SerializedName("result")
    public int mResult;
    @SerializedName("type")
    public String mType;
    @SerializedName("sdkVersion")
    public String mSdkVersion;
    @SerializedName("errorCode")
    public String mErrorCode;
    @SerializedName("errorMessage")
    public String mErrorMessage;
    @Nullable
    @SerializedName("idCardAuthData")
    public String mIdCardAuthData;
    @Nullable
    @SerializedName("certPwdData")
    public String mCertPwdData;

    public FaceVerifyResult(String token, int result, String type, String sdkVersion, String errorCode,
            String errorMessage, @Nullable String idCardAuthData, @Nullable String certPwdData) {
        mToken = token;
        mResult = result;
        mType = type;
        mSdkVersion = sdkVersion;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mIdCardAuthData = idCardAuthData;
        mCertPwdData = certPwdData;
    }
}
