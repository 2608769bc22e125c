/*
 * Holds one selectable shop account built from a login UserInfo, with the user info's extra JSON
 * parsed into an Extra holding the shop's status fields. transform builds the list shown to the
 * user and drops entries whose shop status is closed or deleted. shouldBlock and getBlockTips
 * describe entries that stay listed but have an unknown or closing status. Shop status checks use
 * a null-safe comparison that trims and ignores case, and the class is Serializable so lists can
 * travel as intent extras.
 */
package com.kuaishou.biz_account.loginv2.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.login.model.UserInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.uiutil.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import reactive.GsonHolder;

public class SelectShopBean implements Serializable {
  public static final long serialVersionUID = -3014976626563406688L;

  public String mName;
  public String mHeadUrl;
  public String mUserId;
  public Extra mExtra;
  /**
   * Starts false; newInstance never sets it.
   */
  public boolean mSelected = false;

  public static SelectShopBean newInstance(@NonNull UserInfo userInfo) {
    Object result = PatchProxy.applyOneRefs(userInfo, null, SelectShopBean.class, "1");
    if (result != PatchProxyResult.class) {
      return (SelectShopBean) result;
    }

    SelectShopBean shopBean = new SelectShopBean();
    shopBean.mHeadUrl = userInfo.mHeadUrl;
    shopBean.mName = userInfo.mName;
    // String.valueOf turns the id into text, whatever its type.
    shopBean.mUserId = String.valueOf(userInfo.mUserId);
    if (userInfo.mExtra != null) {
      try {
        // The extra is serialized with toString and parsed by Gson. Any parse failure is swallowed
        // and leaves mExtra null, so the bean then counts as neither using, banned, blocked nor
        // hidden.
        shopBean.mExtra = GsonHolder.gson.fromJson(userInfo.mExtra.toString(), Extra.class);
      } catch (Throwable ignored) {
      }
    }
    return shopBean;
  }


  public static ArrayList<SelectShopBean> transform(@Nullable List<UserInfo> userInfos) {
    Object result = PatchProxy.applyOneRefs(userInfos, null, SelectShopBean.class, "2");
    if (result != PatchProxyResult.class) {
      return (ArrayList<SelectShopBean>) result;
    }

    ArrayList<SelectShopBean> beans = new ArrayList<>();
    // Null or empty input yields an empty, mutable list rather than null.
    if (CollectionUtils2.isEmpty(userInfos)) return beans;

    for (UserInfo userInfo : userInfos) {
      SelectShopBean shopBean = newInstance(userInfo);
      // Example: an extra with shopStatus " closed " is hidden and left out, because the
      // comparison trims and ignores case.
      if (!shopBean.shouldHide()) {
        beans.add(shopBean);
      }
    }
    return beans;
  }

  public boolean equals(@Nullable String left, @Nullable String right) {
    Object result = PatchProxy.applyTwoRefs(left, right, this, SelectShopBean.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // Reference equality covers both nulls and the same instance.
    if (left == right) {
      return true;
    } else if (left != null && right != null) {
      // Example: " Closing " and "CLOSING" both become "closing" and so match.
      return left.trim().toLowerCase().equals(right.trim().toLowerCase());
    } else {
      return false;
    }
  }

  public boolean isUsing() {
    Object result = PatchProxy.apply(null, this, SelectShopBean.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // Unlike the shop status checks, this compares mStatus exactly, so "Using" does not match.
    return mExtra != null && "using".equals(mExtra.mStatus);
  }

  public boolean isBanned() {
    Object result = PatchProxy.apply(null, this, SelectShopBean.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return mExtra != null && "banned".equals(mExtra.mStatus);
  }

  public boolean shouldBlock() {
    Object result = PatchProxy.apply(null, this, SelectShopBean.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Blocked shops stay in the list; getBlockTips supplies the message for the same two statuses.
    return mExtra != null
        && (equals("UNKNOWN", mExtra.mShopStatus)
        || equals("CLOSING", mExtra.mShopStatus));
  }

  public boolean shouldHide() {
    Object result = PatchProxy.apply(null, this, SelectShopBean.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return mExtra != null
        && (equals("CLOSED", mExtra.mShopStatus)
        || equals("DELETED", mExtra.mShopStatus));
  }

  public String getBlockTips() {
    Object result = PatchProxy.apply(null, this, SelectShopBean.class, "7");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Without an extra there is no block, so the tip is empty.
    if (mExtra == null) return "";
    if (equals("UNKNOWN", mExtra.mShopStatus)) {
      return "系统异常，请稍后重试";
    } else if (equals("CLOSING", mExtra.mShopStatus)) {
      return "当前店铺关店流程中";
    }
    // Any other status, null included, gets an empty tip.
    return "";
  }

  /**
   * Gson target for the user info's extra JSON; each field reads the key named in its
   * SerializedName.
   */
  public static class Extra implements Serializable {
    public static final long serialVersionUID = -8224300526137711089L;

    @SerializedName("verifyStatus")
    public int mVerifyStatus;
    @SerializedName("shopStatus")
    public String mShopStatus;
    @SerializedName("role")
    public List<String> mRole;
    @SerializedName("status")
    public String mStatus;
    @SerializedName("current")
    public String mCurrent;
    @SerializedName("shopName")
    public String mShopName;
  }
}
