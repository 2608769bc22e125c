// Outside code (the IM SDK's resource rules): how the files of one resource type are downloaded: URL prefixes, CDNs and channel.
package com.kwai.imsdk.internal.config;

import android.graphics.Point;

import com.google.gson.annotations.SerializedName;
import com.kwai.imsdk.internal.uri.KSUri;

import java.util.ArrayList;
import java.util.List;

public class ResourceRule {
    @SerializedName("type")
    public int mType;
    @SerializedName("channel")
    public String mChannel = "";
    @SerializedName("needVerify")
    public boolean mNeedVerify;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("webpUrl")
    public String mWebpUrl;
    @SerializedName("webpScaleUrl")
    public String mWebpScaleUrl;
    @SerializedName("cdnUrlConfig")
    public List<CdnUrlConfig> mCdnUrlConfig;

    /** The URLs of the resource on every CDN of this rule, in rule order. */
    public List<String> getCdnUrlInternal(KSUri ksUri, Point size, boolean webp, String subBiz) {
        List<String> urls = new ArrayList<>();
        if (mCdnUrlConfig == null || ksUri == null) {
            return urls;
        }
        for (CdnUrlConfig cdn : mCdnUrlConfig) {
            if (cdn == null) {
                continue;
            }
            String url = ConfigUtils.buildUrl(cdn.mCdnUrl, cdn.mCdnWebpUrl, cdn.mCdnWebpScaleUrl, ksUri, size, webp);
            if (url != null) {
                urls.add(url);
            }
        }
        return urls;
    }
}
