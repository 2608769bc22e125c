package com.kwai.imsdk.internal.util;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.ResourceConfigManager;
import com.velbeno.utility.TextUtils;

import okhttp3.HttpUrl;

/**
 * URL helpers of the IM file service: the host resources are uploaded to and checked against,
 * and request URLs on it.
 */
public final class HttpHelper {
    private HttpHelper() {
    }

    /** The resource host of the sub-business; all sub-businesses share the configured host. */
    @NonNull
    public static String getHost(String subBiz) {
        return ResourceConfigManager.getHardcodeHost();
    }

    /** An https URL on host (a bare host name, or one with a scheme) with the api path appended. */
    @NonNull
    public static HttpUrl.Builder getUrlBuilder(String subBiz, @NonNull String api, String host) {
        String base = TextUtils.isEmpty(host) ? getHost(subBiz) : host;
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "https://" + base;
        }
        HttpUrl url = HttpUrl.parse(base);
        if (url == null) {
            throw new IllegalArgumentException("bad host: " + host);
        }
        return url.newBuilder().addPathSegments(api);
    }

    /** The download verification type sent with an upload; a thumbnail is verified like its image. */
    public static int matchVerifyType(int verifyType, boolean isThumbnail) {
        return verifyType;
    }
}
