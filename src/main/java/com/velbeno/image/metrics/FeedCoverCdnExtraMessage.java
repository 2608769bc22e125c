/*
 * Serializable record of one feed-cover image load, whose fields Gson writes under the snake_case
 * keys shown. It holds the request id, HTTP status, protocol, CDN cache state, Cronet use, image
 * source, whether the image is animated, feed type, ad flag, error message, photo id and the
 * llsid, biz_ft and biz_extra strings.
 */
package com.velbeno.image.metrics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedCoverCdnExtraMessage implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable for as long as this value
     * stays the same.
     */
    public static final long serialVersionUID = -177802887694980666L;

    @SerializedName("request_id")
    public String mRequestId;

    /**
     * Primitive fields default to 0 or false when Gson finds no value for them.
     */
    @SerializedName("http_code")
    public int mHttpCode;

    @SerializedName("protocol")
    public String mProtocol;

    @SerializedName("cdn_cache")
    public String mCdnCache;

    @SerializedName("llsid")
    public String mLlsid;

    @SerializedName("use_cronet")
    public boolean mUseCronet;

    @SerializedName("image_source")
    public String mImageSource;

    @SerializedName("is_animated")
    public boolean mIsAnimated;

    @SerializedName("feed_type")
    public String mFeedType;

    @SerializedName("biz_ft")
    public String mBizFt;

    @SerializedName("is_feed_ad")
    public boolean mIsAdFeed;

    @SerializedName("error_msg")
    public String mExceptionMsg;

    @SerializedName("photo_id")
    public String mPhotoId;
    @SerializedName("biz_extra")
    public String mBizExrta;
}
