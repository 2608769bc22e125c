// Share library's JS share request model (outside code): what a web page sends to start a share, parsed with Gson.
package com.kwai.sharelib.jsshare;


import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A share request from a web page: the share parameters and the JS callback for the result. */
public class StartShareParam implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("param")
    public JsShareParam mParam;

    /** Name of the JS function that receives the result. */
    @SerializedName("callback")
    public String mCallback;

    /** What to share and how the share panel looks. */
    public static class JsShareParam implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("subBiz")
        public String mSubBiz;

        @SerializedName("shareObjectId")
        public String mShareObjectId;

        @SerializedName("shareResourceType")
        public String mShareResourceType;

        @SerializedName("shareContent")
        public String mShareContent;

        /** Whether a share panel is shown; otherwise mActionUrl is shared directly. */
        @SerializedName("showSharePanel")
        public boolean mShowSharePanel;

        /** The channel to share to when no panel is shown. */
        @SerializedName("actionUrl")
        public String mActionUrl;

        /** JSON text of extra log parameters. */
        @SerializedName("logParams")
        public String mLogParams;

        @SerializedName("posterConfig")
        public PosterConfig mPosterConfig;

        @SerializedName("backupShareConfigs")
        public BackupShareConfigs mBackupShareConfigs;

        @SerializedName("commonConfig")
        public JsonObject mCommonConfig;

        @SerializedName("forceCommonConfig")
        public ForceCommonConfig mForceCommonConfig;

        @SerializedName("shareInitConfig")
        public ShareInitConfig mShareInitConfig;

        @SerializedName("panelConfig")
        public PanelConfig mPanelConfig;

        @SerializedName("channelOptionList")
        public List<ChannelOption> mChannelOptionList;

        @SerializedName("anyExtPainterParams")
        public JsonObject mAnyExtPainterParams;

        @SerializedName("anyExtTokenPainterParams")
        public JsonObject mAnyExtTokenPainterParams;

        @SerializedName("tokenStoreParams")
        public JsonObject mTokenStoreParams;

        /** The action URL of the channel last chosen; set while sharing, not sent by the page. */
        public transient String mActionUrlCatch;
    }

    /** A poster image with a QR code placed on it at relative coordinates. */
    public static class PosterConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("posterImageUrl")
        public String mPosterImageUrl;

        @SerializedName("posterImageBytes")
        public String mPosterImageBytes;

        /** 0 fits the width only; other values fit both sides. */
        @SerializedName("posterShowType")
        public int mPosterShowType;

        /** QR code width as a share of the poster width; used when between 0 and 1. */
        @SerializedName("qrImageRelativeWidth")
        public float mQrImageRelativeWidth;

        /** QR code width divided by its height; used when above 0. */
        @SerializedName("qrImageAspectRatio")
        public float mQrImageAspectRatio;

        @SerializedName("qrImageRelativeX")
        public float mQrImageRelativeX;

        @SerializedName("qrImageRelativeY")
        public float mQrImageRelativeY;
    }

    /** Share URL to fall back on when the share service gives none. */
    public static class BackupShareConfigs implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("shareUrl")
        public String mShareUrl;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("subTitle")
        public String mSubTitle;

        @SerializedName("coverUrl")
        public String mCoverUrl;
    }

    /** Images that replace those of the share object on every channel. */
    public static class ForceCommonConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("bigPicBytes")
        public String[] mBigPicBytes;

        @SerializedName("bigPicUrls")
        public String[] mBigPicUrls;

        @SerializedName("coverUrls")
        public String[] mCoverUrls;

        @SerializedName("coverBytes")
        public String[] mCoverBytes;
    }

    /** Extra parameters of the share init request. */
    public static class ShareInitConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("initExtPainterParams")
        public JsonObject mInitExtPainterParams;

        @SerializedName("initExtPosterParams")
        public JsonObject mInitExtPosterParams;

        @SerializedName("initExtTokenStoreParams")
        public JsonObject mInitExtTokenStoreParams;

        @SerializedName("initExtTransientParams")
        public JsonObject mInitExtTransientParams;
    }

    /** The banner shown at the top of the share panel. */
    public static class PanelConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("headerImageUrl")
        public String mHeaderImageUrl;

        @SerializedName("headerImageBytes")
        public String mHeaderImageBytes;

        @SerializedName("headerImageAspectRatio")
        public float mHeaderImageAspectRatio;

        @SerializedName("headerActionUrl")
        public String mHeaderActionUrl;

        @SerializedName("hidePanelOnHeaderClicked")
        public boolean mHidePanelOnHeaderClicked;

        public boolean isHidePanelOnHeaderClicked() {
            return mHidePanelOnHeaderClicked;
        }
    }

    /** Settings for one share channel, overriding the common ones. */
    public static class ChannelOption implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("shareChannel")
        public String mShareChannel;

        @SerializedName("shareMethod")
        public String mShareMethod;

        @SerializedName("shareMode")
        public String mShareMode;

        @SerializedName("config")
        public JsonObject mConfig;

        @SerializedName("subPainterParams")
        public JsonObject mSubPainterParams;

        @SerializedName("subTokenPainterParams")
        public JsonObject mSubTokenPainterParams;

        @SerializedName("subTokenStoreParams")
        public JsonObject mSubTokenStoreParams;

        /** Keys here (bigPicBytes, bigPicUrls, coverUrls, coverBytes) win over everything else. */
        @SerializedName("forceConfig")
        public JsonObject mForceConfig;
    }
}
