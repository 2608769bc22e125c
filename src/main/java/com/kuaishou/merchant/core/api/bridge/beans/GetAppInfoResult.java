/*
 * Gson writes each field under the short key in its annotation, so the page sees keys such as did
 * and appver, not the Java names.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** App and account identity handed to a page: product, platform, user, device, channel, versions. */
public class GetAppInfoResult implements Serializable {
    /**
     * Result code of the call; 1 means success, as in the other bridge results.
     */
    @SerializedName("result")
    public int mResult;

    @SerializedName("kpn")
    public String mKpn;

    @SerializedName("kpf")
    public String mKpf;

    @SerializedName("userId")
    public String mUserId;

    /**
     * Serialized under key did.
     */
    @SerializedName("did")
    public String mDeviceId;

    @SerializedName("c")
    public String mC;

    @SerializedName("ver")
    public String mVer;

    @SerializedName("appver")
    public String mAppVer;

    @SerializedName("language")
    public String mLanguage;

    @SerializedName("countryCode")
    public String mCountryCode;

    @SerializedName("bundleId")
    public String mBundleId;
}
