package com.kwai.sharelib.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the poster painter draws: its id and type, the image content and an optional TK template. */
public class PainterModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("painterId")
    public String mPainterId;

    @SerializedName("type")
    public String mType;

    @SerializedName("imageContent")
    public ImageContent mImageContent;

    @SerializedName("posterTkConfig")
    public PosterTkConfig mPosterTkConfig;

    public static class ImageContent implements Serializable {
        private static final long serialVersionUID = 1L;

        /** The encoded image, or the channel name when no image was sent. */
        @SerializedName("imageBytes")
        public String mImageBytes;
    }

    public static class PosterTkConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("viewArea")
        public String mViewArea;

        @SerializedName("tkTemplateId")
        public String mTkTemplateId;

        @SerializedName("tkContent")
        public JsonObject mTkContent;
    }
}
