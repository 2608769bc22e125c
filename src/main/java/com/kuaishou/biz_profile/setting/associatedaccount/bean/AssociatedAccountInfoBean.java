/*
 * Gson-mapped response for a linked-account pair. Its data object holds the main and sub seller
 * profiles (avatar, nickname, seller id) and the unbind days limit, and every level is
 * Serializable.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssociatedAccountInfoBean implements Serializable {

  public static final long serialVersionUID = 2064110962711798523L;

  @SerializedName("data")
  public Data mData;

  public static class Data implements Serializable {

    public static final long serialVersionUID = 4934949151410979718L;

    @SerializedName("mainSellerInfo")
    public AccountInfo mainSellerInfo;
    @SerializedName("subSellerInfo")
    public AccountInfo mSubSellerInfo;
    /**
     * Gson leaves this at 0 when the key is absent.
     */
    @SerializedName("unbindDaysLimit")
    public int mUnbindDaysLimit;
  }

  public static class AccountInfo implements Serializable {

    public static final long serialVersionUID = -3870414331241651184L;

    @SerializedName("headImage")
    public String mHeadImage;
    @SerializedName("nickName")
    public String mNickName;
    /**
     * Gson leaves this at 0 when the key is absent.
     */
    @SerializedName("sellerId")
    public long mSellerId;
  }
}
