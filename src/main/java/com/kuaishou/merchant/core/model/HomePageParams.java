/*
 * Gson model for the flags and parameters that HomePageWrapper reads from "homePageParam". Fields
 * mix booleans, ints, longs and strings, and any key missing from the JSON leaves the Java
 * default: false, 0 or null. Each JSON key is set by its @SerializedName string, not by the field
 * name.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageParams implements Serializable {
    public static final long serialVersionUID = -4269434859616934833L;

    /**
     * The JSON key must match "openRaffleAblity" exactly as spelled. Changing this string breaks
     * the mapping, while the field itself can be renamed freely.
     */
    @SerializedName("openRaffleAblity")
    public boolean mOpenRaffleAblity;

    // 是否在白名单
    @SerializedName("isInWhite")
    public long mIsInWhite;

    @SerializedName("canWithdraw")
    public long mCanWithdraw;

    @SerializedName("merchantThirdCloseStatus")
    public long mMerchantThirdCloseStatus;

    @SerializedName("littleMerchantSignature")
    public String mLittleMerchantSignature;

    @SerializedName("littleMerchantTimestamp")
    public long mLittleMerchantTimestamp;

    @SerializedName("growthApiNewUrl")
    public boolean mGrowthApiNewUrl;

    @SerializedName("needSignProbityCommitment")
    public boolean mNeedSignProbityCommitment;

    @SerializedName("millionTaskBannerSwitch")
    public boolean mMillionTaskBannerSwitch;

    @SerializedName("showLittleMerchant")
    public boolean mShowLittleMerchant;

    @SerializedName("showRaffle")
    public boolean mShowRaffle;

    @SerializedName("showWhite")
    public boolean mShowWhite;

    @SerializedName("sellerContactUrl")
    public String mSellerContactUrl;
    /**
     * Typed long, not boolean, so this and the other long flags hold whatever number the server
     * sends rather than true or false.
     */
    @SerializedName("isCanWeChatSale")
    public long mIsCanWeChatSale;

    @SerializedName("sandeagoSaleAbility")
    public long mSandeagoSaleAbility;

    @SerializedName("totalRevenues")
    public long mTotalRevenues;

    @SerializedName("showUserNewScore")
    public boolean mShowUserNewScore;

    @SerializedName("switchLivestreamRedpacket")
    public boolean mSwitchLivestreamRedpacket;

    @SerializedName("merchantShopType")
    public int mMerchantShopType;

    @SerializedName("merchantCloseStatus")
    public int mMerchantCloseStatus;
}
