package com.kwai.sharelib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the share "init" request: the panel's channel bundles, its theme, the panel poster
 * and the painter model for a generated poster.
 */
public class ShareInitResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("sharePanel")
    public SharePanelData mSharePanel;

    @SerializedName("shareTheme")
    public ShareTheme mShareTheme;

    @SerializedName("panelPoster")
    public PanelPoster mPanelPoster;

    @SerializedName("painterModel")
    public PainterModel mPainterModel;

    /** The panel: rows of channel elements; the prime rows may promote one channel. */
    public static class SharePanelData implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("bundlePrime")
        public List<ShareBundle> mBundlePrime;

        @SerializedName("bundle")
        public List<ShareBundle> mBundle;
    }

    /** One row of the panel. */
    public static class ShareBundle implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("area")
        public List<SharePanelElement> mArea;
    }

    /** One channel or action button of the panel. */
    public static class SharePanelElement implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        public String mId;

        @SerializedName("elementType")
        public String mElementType;

        @SerializedName("camelName")
        public String mCamelName;

        @SerializedName("actionUrl")
        public String mActionUrl;

        /** Extra text the server attaches to the element, logged with its clicks and impressions. */
        @SerializedName("extraInfo")
        public String mExtraInfo;

        @SerializedName("displayName")
        public String mDisplayName;

        /** Local title when the server sends no display name; 0 for none. */
        public transient int mDisplayNameResId;

        @SerializedName("iconUrl")
        public String mIconUrl;

        /** Local icon when the server sends no icon url; 0 for none. */
        public transient int mIconResId;

        @SerializedName("prime")
        public boolean mPrime;

        @SerializedName("autoAdjustFontSize")
        public boolean mAutoAdjustFontSize;

        @SerializedName("autoHidePanelWhenClicked")
        public boolean mAutoHidePanelWhenClicked = true;
    }

    /** Look of the panel: the area (row titles) and the elements. */
    public static class ShareTheme implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("area")
        public ThemeAreaElement mArea;

        @SerializedName("element")
        public ThemeItemElement mElement;
    }

    public static class ThemeAreaElement implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("fontColour")
        public String mFontColour;

        @SerializedName("fontSize")
        public Float mFontSize;
    }

    public static class ThemeItemElement implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("fontColour")
        public String mFontColour;

        @SerializedName("fontSize")
        public Float mFontSize;

        @SerializedName("minFontSize")
        public Integer mMinFontSize;
    }

    /** The QR code poster shown on the panel. */
    public static class PanelPoster implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("shareId")
        public String mShareId;

        @SerializedName("qrUrl")
        public String mQrUrl;

        @SerializedName("qrBytes")
        public String mQrBytes;
    }
}
