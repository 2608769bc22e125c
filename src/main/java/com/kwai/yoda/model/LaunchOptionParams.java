/*
 * Holds page launch options parsed by Gson, each field bound to the JSON key named in its
 * SerializedName annotation and left public for direct reads. Boolean options use the boxed
 * Boolean type, so a key absent from the JSON stays null and can be told apart from an explicit
 * false. The class is Serializable with a fixed serialVersionUID, so instances can pass through
 * Java serialization.
 */
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaunchOptionParams implements Serializable {
    public static final long serialVersionUID = 8648112519714894056L;
    @SerializedName("onSlideBack")
    public String mSlideBackBehavior;

    @SerializedName("onPhysicalBack")
    public String mPhysicalBackBehavior;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("enableProgress")
    public Boolean mEnableProgress;

    @SerializedName("topBarBorderColor")
    public String mTopBarBorderColor;

    @SerializedName("webviewBgColor")
    public String mWebviewBgColor;

    @SerializedName("defaultLoadingColor")
    public String mDefaultLoadingColor;

    @SerializedName("enableErrorPage")
    public Boolean mEnableErrorPage;

    @SerializedName("autoFocus")
    public Boolean mAutoFocus;

    @SerializedName("progressBarColor")
    public String mProgressBarColor;

    @SerializedName("bounceStyle")
    public String mBounceStyle;

    @SerializedName("statusBarColorType")
    public String mStatusBarColorType;

    @SerializedName("enableDarkMode")
    public Boolean mEnableDarkMode;

    @SerializedName("darkModeType")
    public String mDarkModeType;

    @SerializedName("enableLoading")
    public Boolean mEnableLoading;

    @SerializedName("loadingType")
    public String mLoadingType;

    @SerializedName("hyId")
    public String mHyId;

    @SerializedName("topBarBgColor")
    public String mTopBarBgColor;

    @SerializedName("titleColor")
    public String mTitleColor;

    @SerializedName("topBarPosition")
    public String mTopBarPosition;

    /**
     * Bound to "webViewBgColor" with a capital V, a separate key from "webviewBgColor" above, so
     * each field is filled only from its own spelling.
     */
    @SerializedName("webViewBgColor")
    public String mWebViewBgColor;
}
