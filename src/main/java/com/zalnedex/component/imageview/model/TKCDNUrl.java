package com.zalnedex.component.imageview.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * An image URL on one CDN as dynamic (TK) pages pass it: the CDN name, the URL, an optional ip
 * and "{size}" URL pattern, and the CDN's flags and request headers.
 */
public class TKCDNUrl implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cdn")
    public String mCdn;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("ip")
    public String mIp;
    @SerializedName("urlPattern")
    public String mUrlPattern;
    @SerializedName("freeTraffic")
    public boolean mIsFreeTrafficCdn;
    @SerializedName("feature")
    public String mFeature;
    @SerializedName("urlType")
    public String mUrlType;
    @SerializedName("pushCdn")
    public boolean mPushCdn;
    @SerializedName("headers")
    public Map<String, String> mHeaders;

    public TKCDNUrl() {
    }

    public TKCDNUrl(String cdn, String url) {
        this.mCdn = cdn;
        this.mUrl = url;
    }

    public String getCdn() {
        return mCdn;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getIp() {
        return mIp;
    }

    public String getUrlPattern() {
        return mUrlPattern;
    }
}
