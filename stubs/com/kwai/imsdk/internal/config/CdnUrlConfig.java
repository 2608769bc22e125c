// Outside code (the IM SDK's resource rules): one CDN of a resource rule, with its plain, webp and scaled-webp URL prefixes.
package com.kwai.imsdk.internal.config;

import com.google.gson.annotations.SerializedName;

public class CdnUrlConfig {
    @SerializedName("cdnUrl")
    public String mCdnUrl;
    @SerializedName("cdnWebpUrl")
    public String mCdnWebpUrl;
    @SerializedName("cdnWebpScaleUrl")
    public String mCdnWebpScaleUrl;
    @SerializedName("cdnNotNeedVerify")
    public boolean mCdnNotNeedVerify;
}
