// Emotion (sticker) SDK (outside code): one emotion package as the server sends it and the local database keeps it.
package com.kwai.emotionsdk.bean;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

public class EmotionPackage implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("introduction")
    private String mIntroduction;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("type")
    private int mType;
    @SerializedName("style")
    private String mStyle;
    @SerializedName("packageImageSmallUrl")
    private List<CDNUrl> mPackageImageSmallUrl;
    @SerializedName("packageImageSmallUrlDarkMode")
    private List<CDNUrl> mPackageImageSmallUrlDarkMode;
    @SerializedName("packageImageMiddleUrl")
    private List<CDNUrl> mPackageImageMiddleUrl;
    @SerializedName("packageBannerUrl")
    private List<CDNUrl> mPackageBannerUrl;
    @SerializedName("packageImageBigUrl")
    private List<CDNUrl> mPackageImageBigUrl;
    @SerializedName("packageDownloadUrl")
    public List<CDNUrl> mPackageDownloadUrl;
    @SerializedName("emotionAuthor")
    private EmotionAuthor mEmotionAuthor;
    @SerializedName("emotions")
    private List<EmotionInfo> mEmotions;
    @SerializedName("extraInfo")
    private EmotionExtraInfo mExtraInfo;

    public EmotionPackage() {
    }

    public EmotionPackage(String mId, String mName, String mIntroduction, String mDescription, int mType, String mStyle, List<CDNUrl> mPackageImageSmallUrl, List<CDNUrl> mPackageImageSmallUrlDarkMode, List<CDNUrl> mPackageImageMiddleUrl, List<CDNUrl> mPackageBannerUrl, List<CDNUrl> mPackageImageBigUrl, List<CDNUrl> mPackageDownloadUrl, EmotionAuthor mEmotionAuthor, List<EmotionInfo> mEmotions, EmotionExtraInfo mExtraInfo) {
        this.mId = mId;
        this.mName = mName;
        this.mIntroduction = mIntroduction;
        this.mDescription = mDescription;
        this.mType = mType;
        this.mStyle = mStyle;
        this.mPackageImageSmallUrl = mPackageImageSmallUrl;
        this.mPackageImageSmallUrlDarkMode = mPackageImageSmallUrlDarkMode;
        this.mPackageImageMiddleUrl = mPackageImageMiddleUrl;
        this.mPackageBannerUrl = mPackageBannerUrl;
        this.mPackageImageBigUrl = mPackageImageBigUrl;
        this.mPackageDownloadUrl = mPackageDownloadUrl;
        this.mEmotionAuthor = mEmotionAuthor;
        this.mEmotions = mEmotions;
        this.mExtraInfo = mExtraInfo;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getMIntroduction() {
        return mIntroduction;
    }

    public void setMIntroduction(String mIntroduction) {
        this.mIntroduction = mIntroduction;
    }

    public String getMDescription() {
        return mDescription;
    }

    public void setMDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public int getMType() {
        return mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public String getMStyle() {
        return mStyle;
    }

    public void setMStyle(String mStyle) {
        this.mStyle = mStyle;
    }

    public List<CDNUrl> getMPackageImageSmallUrl() {
        return mPackageImageSmallUrl;
    }

    public void setMPackageImageSmallUrl(List<CDNUrl> mPackageImageSmallUrl) {
        this.mPackageImageSmallUrl = mPackageImageSmallUrl;
    }

    public List<CDNUrl> getMPackageImageSmallUrlDarkMode() {
        return mPackageImageSmallUrlDarkMode;
    }

    public void setMPackageImageSmallUrlDarkMode(List<CDNUrl> mPackageImageSmallUrlDarkMode) {
        this.mPackageImageSmallUrlDarkMode = mPackageImageSmallUrlDarkMode;
    }

    public List<CDNUrl> getMPackageImageMiddleUrl() {
        return mPackageImageMiddleUrl;
    }

    public void setMPackageImageMiddleUrl(List<CDNUrl> mPackageImageMiddleUrl) {
        this.mPackageImageMiddleUrl = mPackageImageMiddleUrl;
    }

    public List<CDNUrl> getMPackageBannerUrl() {
        return mPackageBannerUrl;
    }

    public void setMPackageBannerUrl(List<CDNUrl> mPackageBannerUrl) {
        this.mPackageBannerUrl = mPackageBannerUrl;
    }

    public List<CDNUrl> getMPackageImageBigUrl() {
        return mPackageImageBigUrl;
    }

    public void setMPackageImageBigUrl(List<CDNUrl> mPackageImageBigUrl) {
        this.mPackageImageBigUrl = mPackageImageBigUrl;
    }

    public List<CDNUrl> getMPackageDownloadUrl() {
        return mPackageDownloadUrl;
    }

    public void setMPackageDownloadUrl(List<CDNUrl> mPackageDownloadUrl) {
        this.mPackageDownloadUrl = mPackageDownloadUrl;
    }

    public EmotionAuthor getMEmotionAuthor() {
        return mEmotionAuthor;
    }

    public void setMEmotionAuthor(EmotionAuthor mEmotionAuthor) {
        this.mEmotionAuthor = mEmotionAuthor;
    }

    public List<EmotionInfo> getMEmotions() {
        return mEmotions;
    }

    public void setMEmotions(List<EmotionInfo> mEmotions) {
        this.mEmotions = mEmotions;
    }

    public EmotionExtraInfo getMExtraInfo() {
        return mExtraInfo;
    }

    public void setMExtraInfo(EmotionExtraInfo mExtraInfo) {
        this.mExtraInfo = mExtraInfo;
    }
}
