/*
 * Gson model of QR-code login authorization: the login token and its expire time as a long.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KSMQRCodeAuthInfo  implements Serializable {
    public static final long serialVersionUID = -2487714291385694923L;
    @SerializedName("qrLoginToken")
    public String mQrLoginToken;

    @SerializedName("expireTime")
    public long mExpireTime;
}
