/*
 * Gson-mapped paged list of brand-seller relations. data carries one AccountInfo per linked sub
 * seller, plus a total read from the response. Every class is Serializable.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssociatedAccountListBean implements Serializable {

  public static final long serialVersionUID = 3386427212302979312L;

  @SerializedName("data")
  public Data mData;

  public static class Data implements Serializable {

    public static final long serialVersionUID = 8569180067061121283L;

    @SerializedName("brandSellerRelList")
    public List<AccountInfo> mBrandSellerRelList;
    /**
     * Read from the JSON total key, not counted from the list, so it can cover entries beyond this
     * page.
     */
    @SerializedName("total")
    public int mTotal;
  }

  public static class AccountInfo implements Serializable {

    public static final long serialVersionUID = -4547531577960115253L;

    /**
     * The JSON key is spelled bandStatus, and the annotation must match it exactly.
     */
    @SerializedName("bandStatus")
    public String mBandStatus;
    @SerializedName("bindTime")
    public long mBindTime;
    @SerializedName("headImage")
    public String mHeadImage;
    @SerializedName("id")
    public long mId;
    @SerializedName("nickName")
    public String mNickName;
    @SerializedName("subSellerId")
    public long mSubSellerId;
  }
}
