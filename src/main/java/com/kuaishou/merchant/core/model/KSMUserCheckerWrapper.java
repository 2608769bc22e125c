/*
 * Wraps a Gson-parsed user checker under the data key, alongside three transient fields that Gson
 * does not fill, so those fields hold only what code assigns.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KSMUserCheckerWrapper implements Serializable {
    public static final long serialVersionUID = -2917751686178161191L;
    @SerializedName("data")
    public KSMUserChecker mData;

    public transient boolean mCanOpenShop;
    /**
     * Separate from mData.mShowLivePlan; nothing here copies one into the other.
     */
    public transient boolean mShowLivePlan;
    public transient String OpenShopUrl;

    public static class KSMUserChecker implements Serializable {
        public static final long serialVersionUID = 347046393938631034L;
        @SerializedName("inWhiteList")
        public boolean mIsInWhiteList;// 是否在白名单
        @SerializedName("isShopUser")
        public boolean mIsShopUser;
        @SerializedName("shopIsClosed")
        public boolean mShopIsClosed;
        @SerializedName("crossBorderFlag")
        public boolean mCrossBorderFlag;
        @SerializedName("showLivePlan")
        public boolean mShowLivePlan;
    }
}
