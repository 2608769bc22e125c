package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a page sends to start a real-name face check: the cloud verify order (open-API app, user,
 * nonce and sign, licence) and, for the in-house check, the face-verify session.
 */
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
        @SerializedName("ksFaceInfo")
        public KSFaceInfo mKSFaceInfo;

        /** The in-house face-verify session: where to verify and with which token. */
        public static class KSFaceInfo implements Serializable {
            private static final long serialVersionUID = 1L;

            @SerializedName("bizName")
            public String bizName;
            @SerializedName("serverDomain")
            public String serverDomain;
            @SerializedName("verifyId")
            public String verifyId;
            @SerializedName("verifyToken")
            public String verifyToken;
        }
    }
}
