/*
 * Mutable record describing one CDN image load, such as its error text, HTTP code, cache header,
 * request id, page and protocol. Gson's @SerializedName maps each field to a snake_case JSON key.
 * The getters and setters only read and write the public fields, so code can use either form.
 */
package com.kuaishou.merchant.core.init.image;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * The class declares no serialVersionUID, so Java serialization derives one from the class shape.
 * Adding or removing fields changes it, and older serialized forms will then fail to load.
 */
public final class CdnResourceExtraMessage implements Serializable {

    @SerializedName("error_msg")
    @Nullable
    public String mErrorMsg;

    @SerializedName("biz_ft")
    @Nullable
    public String mBizFt;

    @SerializedName("biz_type")
    @Nullable
    public String mBizType;

    @SerializedName("biz_extra")
    @Nullable
    public String mBizExrta;

    /**
     * This is a primitive, so it holds 0 until set rather than null. A 0 cannot be told apart from
     * a response that sent no code.
     */
    @SerializedName("http_code")
    public int mHttpCode;

    @SerializedName("cdn_cache")
    @Nullable
    public String mCdnCache;

    @SerializedName("request_id")
    @Nullable
    public String mRequestId;

    /**
     * The Java name differs from the wire key: the JSON uses "page".
     */
    @SerializedName("page")
    @Nullable
    public String mSubmitPage;

    /**
     * Both booleans default to false when never set, just as mHttpCode defaults to 0.
     */
    @SerializedName("is_animated")
    public boolean mIsAnimated;

    @SerializedName("kimg_proxy")
    public boolean mKimgProxy;

    @SerializedName("protocol")
    @Nullable
    public String mProtocol;
    @SerializedName("image_source")
    @Nullable
    public String mImageSource;

    @Nullable
    public final String getMBizExrta() {
        return this.mBizExrta;
    }

    @Nullable
    public final String getMBizFt() {
        return this.mBizFt;
    }

    @Nullable
    public final String getMBizType() {
        return this.mBizType;
    }

    @Nullable
    public final String getMCdnCache() {
        return this.mCdnCache;
    }

    @Nullable
    public final String getMErrorMsg() {
        return this.mErrorMsg;
    }

    public final int getMHttpCode() {
        return this.mHttpCode;
    }

    @Nullable
    public final String getMImageSource() {
        return this.mImageSource;
    }

    public final boolean getMIsAnimated() {
        return this.mIsAnimated;
    }

    public final boolean getMKimgProxy() {
        return this.mKimgProxy;
    }

    @Nullable
    public final String getMProtocol() {
        return this.mProtocol;
    }

    @Nullable
    public final String getMRequestId() {
        return this.mRequestId;
    }

    @Nullable
    public final String getMSubmitPage() {
        return this.mSubmitPage;
    }

    /**
     * Setters accept null for every String field; only the int and boolean fields always hold a
     * value.
     */
    public final void setMBizExrta(@Nullable String mBizExrta) {
        this.mBizExrta = mBizExrta;
    }

    public final void setMBizFt(@Nullable String mBizFt) {
        this.mBizFt = mBizFt;
    }

    public final void setMBizType(@Nullable String mBizType) {
        this.mBizType = mBizType;
    }

    public final void setMCdnCache(@Nullable String mCdnCache) {
        this.mCdnCache = mCdnCache;
    }

    public final void setMErrorMsg(@Nullable String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public final void setMHttpCode(int mHttpCode) {
        this.mHttpCode = mHttpCode;
    }

    public final void setMImageSource(@Nullable String mImageSource) {
        this.mImageSource = mImageSource;
    }

    public final void setMIsAnimated(boolean mIsAnimated) {
        this.mIsAnimated = mIsAnimated;
    }

    public final void setMKimgProxy(boolean mKimgProxy) {
        this.mKimgProxy = mKimgProxy;
    }

    public final void setMProtocol(@Nullable String mProtocol) {
        this.mProtocol = mProtocol;
    }

    public final void setMRequestId(@Nullable String mRequestId) {
        this.mRequestId = mRequestId;
    }

    public final void setMSubmitPage(@Nullable String mSubmitPage) {
        this.mSubmitPage = mSubmitPage;
    }
}
