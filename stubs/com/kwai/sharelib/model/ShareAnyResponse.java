// Stand-in for the share SDK's "share any" response model: what the share back end returns for one share (parsed by Gson).
package com.kwai.sharelib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareAnyResponse implements Serializable {

    @SerializedName("shareAnyData")
    public ShareAnyData mShareAnyData;

    /** The share chosen for a channel: what to share and how. */
    public static class ShareAnyData implements Serializable {

        @SerializedName("shareObject")
        public ShareObject mShareObject;

        @SerializedName("shareMethod")
        public String mShareMethod;

        @SerializedName("shareMode")
        public String mShareMode;

        /** The channel (platform) this share goes to. */
        @SerializedName("shareChannel")
        public String mShareChannel;

        @SerializedName("extParams")
        public JsonObject mExtParams;

        /** The extra parameter of that name, or null. */
        public JsonElement getExtParam(String key) {
            return mExtParams == null || key == null ? null : mExtParams.get(key);
        }
    }

    /** The content to share. Picture fields hold URLs or base64 bytes, first usable one wins. */
    public static class ShareObject implements Serializable {

        @SerializedName("shareId")
        public String mShareId;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("subTitle")
        public String mSubTitle;

        @SerializedName("shareUrl")
        public String mShareUrl;

        @SerializedName("shareMessage")
        public String mShareMessage;

        @SerializedName("copylinkSuccessTips")
        public String mCopylinkSuccessTips;

        @SerializedName("coverUrls")
        public String[] mCoverUrls;

        @SerializedName("coverBytes")
        public String[] mCoverBytes;

        @SerializedName("bigPicUrls")
        public String[] mBigPicUrls;

        @SerializedName("bigPicBytes")
        public String[] mBigPicBytes;

        /** Mini-program path and app id. */
        @SerializedName("sharePath")
        public String mSharePath;

        @SerializedName("appId")
        public String mAppId;

        @SerializedName("painterModel")
        public PainterModel mPainterModel;

        /** Set once the cover has been processed locally; not part of the JSON. */
        public transient boolean isCoverProcessed;
    }
}
