// Sticker record of the emotion (sticker) SDK (outside code): one sticker of a sticker package.
package com.kwai.emotionsdk.bean;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/** One sticker: ids, size, image URLs and its text codes. */
public class EmotionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    public String mId;
    @SerializedName("packageId")
    public String mEmotionPackageId;
    @SerializedName("name")
    public String mEmotionName;
    @SerializedName("type")
    public int mType;
    @SerializedName("bizType")
    public int mBizType;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("height")
    public int mHeight;
    @SerializedName("index")
    public int mIndex;
    @SerializedName("emotionImageSmallUrl")
    public List<CDNUrl> mEmotionImageSmallUrl;
    @SerializedName("emotionImageBigUrl")
    public List<CDNUrl> mEmotionImageBigUrl;
    @SerializedName("emotionCode")
    public List<EmotionCode> mEmotionCode;

    /** The text codes of a sticker in one language. */
    public static class EmotionCode implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("language")
        public String mLanguage;
        @SerializedName("code")
        public List<String> mCode;
    }
}
