// Stand-in for the pay SDK's real-name verify params: what a page sends to start a face check.
package com.kwai.sdk.pay.api.parmas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsVerifyRealNameInfoParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("inputData")
    public InputData mInputData;

    public static class InputData implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("openApiAppVersion")
        public String mOpenApiAppVersion;
        @SerializedName("idType")
        public String mIdType;
        @SerializedName("orderNo")
        public String mOrderNo;
        @SerializedName("openApiSign")
        public String mOpenApiSign;
        @SerializedName("openApiUserId")
        public String mOpenApiUserId;
        @SerializedName("userName")
        public String mUserName;
        @SerializedName("identity")
        public String mIdentity;
        @SerializedName("result")
        public String mResult;
        @SerializedName("clientIp")
        public String mClientIp;
        @SerializedName("openApiNonce")
        public String mOpenApiNonce;
        @SerializedName("keyLicence")
        public String mKeyLicence;
        @SerializedName("openApiAppId")
        public String mOpenApiAppId;
    }
}
