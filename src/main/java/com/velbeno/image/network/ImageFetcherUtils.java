package com.velbeno.image.network;

import androidx.annotation.Nullable;

import com.kwai.video.hodor.ResponseNetworkInfo;

/** Helpers the image fetchers share to read a download's response into its statistics. */
public final class ImageFetcherUtils {

    private ImageFetcherUtils() {
    }

    /** The cache state that an X-Ks-Cache header value names; UNKNOWN when absent or unrecognized. */
    public static CdnCacheType parseCdnCacheType(@Nullable String headerValue) {
        return CdnCacheType.fromHeader(headerValue);
    }

    /**
     * One finished download try of the download engine as an entry of the request list; the caller
     * fills in the submit time and the content length.
     */
    public static NetworkRequestInfo toNetworkRequestInfo(ResponseNetworkInfo info) {
        NetworkRequestInfo requestInfo = new NetworkRequestInfo();
        requestInfo.mNetworkCost = info.total_cost;
        return requestInfo;
    }
}
