/*
 * Models a user-info payload that Gson decodes from JSON, with the user fields under the "data"
 * key in a nested Data object and Tag, Options, Entrance and CurrentRoleInfo as its parts.
 * getComponentType takes its value from the login state of a LoginPlugin found through
 * ServiceRegistry. Equality cascades: the bean compares its Data, Data compares its Tag list and
 * CurrentRoleInfo, and each Tag compares its Options list. Each equals, hashCode and
 * getComponentType first asks PatchProxy, and any result other than the PatchProxyResult.class
 * sentinel is returned in place of the method's own logic.
 */
package com.kuaishou.merchant.core.model;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;

import app.util.ObjectsCompat2;
import app.util.ListEquality;

import java.io.Serializable;
import java.util.List;

import app.service2.ServiceRegistry;

/**
 * Equal only when the BaseDataBean state and the decoded Data both match, and hashed by Data
 * alone.
 */
public class UserInfoDataBean extends BaseDataBean {

  public static final long serialVersionUID = -3227378587615411871L;

  /**
   * Returns one of two literal ints chosen by login expiry, and the WrongConstant lint check is
   * silenced for these literals.
   */
  @SuppressLint("WrongConstant")
  @Override
  public int getComponentType(){
    // PatchProxy is keyed by this class plus the string "1", while equals and hashCode here use
    // "2" and "3".
    Object result = PatchProxy.apply(null, this, UserInfoDataBean.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // The service under this numeric key is cast to LoginPlugin: an isExpired of true gives 10,
    // otherwise 1. A service of another type throws ClassCastException, and a null one throws
    // NullPointerException.
    return ((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired() ? 10 : 1;
  }

  /**
   * Gson fills this from the JSON "data" object and leaves it null when that key is absent.
   */
  @SerializedName("data")
  public Data mData;

  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, UserInfoDataBean.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    if (this == o) {
      return true;
    }

    if (!(o instanceof UserInfoDataBean)) {
      return false;
    }

    // Base-class equality must hold first, so two beans with equal Data still differ if their
    // BaseDataBean state differs.
    if (!super.equals(o)) {
      return false;
    }

    UserInfoDataBean that = (UserInfoDataBean) o;

    return ObjectsCompat2.safeEquals(mData, that.mData);
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, UserInfoDataBean.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Only mData feeds the hash, which is enough because beans that are equal always have equal
    // mData and so always hash alike.
    return ObjectsCompat2.safeHash(mData);
  }

  @Override
  public boolean isUserInfoData() {
    return true;
  }

  /**
   * Absent JSON keys leave the int and boolean fields at 0 or false, and the strings, lists,
   * objects and the boxed Boolean at null.
   */
  public static class Data implements Serializable {
    public static final long serialVersionUID = 6795000984906534290L;

    @SerializedName("avatar")
    public String mAvatar;

    @SerializedName("entrance")
    public List<Entrance> entrance;

    @SerializedName("backgroundUrl")
    public String mBackgroundUrl;

    @SerializedName("level")
    public String mLevel;

    @SerializedName("nickname")
    public String mNickname;

    @SerializedName("scoreStr")
    public String mScoreStr;

    @SerializedName("levelDesc")
    public String mLevelDesc;

    @SerializedName("useNewLevel")
    public boolean mUseNewLevel;

    @SerializedName("levelImage")
    public String mLevelImage;

    @SerializedName("roleType")
    public int mRoleType;

    @SerializedName("newSettle")
    public boolean mNewSettle;

    @SerializedName("tags")
    public List<Tag> mTags;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("levelJumpUrl")
    public String mLevelJumpUrl;

    @SerializedName("csEntranceUrl")
    public String csEntranceUrl;

    /**
     * Read from the JSON key "hideCsEntrance". As a boxed Boolean it stays null when that key is
     * absent, which is distinct from false.
     */
    @SerializedName("hideCsEntrance")
    public Boolean mHasCsEntrance;

    @SerializedName("hideLiveAssistant")
    public int mHideLiveAssistant;

    @SerializedName("accountVerifyStatus")
    public int mAccountVerifyStatus;

    @SerializedName("shopName")
    public String mShopName;

    @SerializedName("userNickName")
    public String mUserNickName;

    @SerializedName("number")
    public String mNumber;

    @SerializedName("subAccountId")
    public String mSubAccountId;

    @SerializedName("subAccountNickName")
    public String mSubAccountNickName;

    @SerializedName("sellerId")
    public String mSellerId;

    @SerializedName("isInWhite")
    public int mIsInWhite;

    /**
     * 子账号角色
     */
    @SerializedName("subAccountRole")
    public List<KSMUserProfileInfo.AccountRole> mSubAccountRole;

    @SerializedName("crossBorderFlag")
    public boolean mCrossBorderFlag;

    @SerializedName("brandSellerType")
    public int mBrandSellerType;

    /**
     * Read from the JSON key "showRoleSwitch".
     */
    @SerializedName("showRoleSwitch")
    public int mShowMerchantDarenSwitch;

    @SerializedName("currentRoleInfo")
    public CurrentRoleInfo mCurrentRoleInfo;

    @SerializedName("renderWay")
    public String mRenderWay;

    /**
     * Compares only the sixteen fields named in the return expression. For example, two objects
     * with the same nickname, avatar, level, tags and role info that differ only in mShopName,
     * mSellerId or entrance are equal.
     */
    @Override
    public boolean equals(Object o) {
      Object result = PatchProxy.applyOneRefs(o, this, UserInfoDataBean.Data.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }

      if (this == o) {
        return true;
      }

      if (!(o instanceof Data)) {
        return false;
      }

      Data data = (Data) o;

      return ObjectsCompat2.safeEquals(mNickname, data.mNickname)
          && ObjectsCompat2.safeEquals(mAvatar, data.mAvatar)
          && ObjectsCompat2.safeEquals(mScoreStr, data.mScoreStr)
          && ObjectsCompat2.safeEquals(mLevel, data.mLevel)
          && ObjectsCompat2.safeEquals(mLevelDesc, data.mLevelDesc)
          && mUseNewLevel == data.mUseNewLevel
          && ObjectsCompat2.safeEquals(mLevelImage, data.mLevelImage)
          && ObjectsCompat2.safeEquals(mRoleType, data.mRoleType)
          && ObjectsCompat2.safeEquals(mNewSettle, data.mNewSettle)
          && ObjectsCompat2.safeEquals(mUrl, data.mUrl)
          && ObjectsCompat2.safeEquals(mLevelJumpUrl, data.mLevelJumpUrl)
          && mAccountVerifyStatus == data.mAccountVerifyStatus
          && new ListEquality<Tag>().listsEqual(mTags, data.mTags)
          && mCrossBorderFlag == data.mCrossBorderFlag
          && mBrandSellerType == data.mBrandSellerType
          && ObjectsCompat2.safeEquals(data.mCurrentRoleInfo, mCurrentRoleInfo);
    }

    @Override
    public int hashCode() {
      Object result = PatchProxy.apply(null, this, UserInfoDataBean.Data.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Hashes a subset of the fields that equals compares (mAccountVerifyStatus is compared but
      // not hashed), so equal objects always hash alike. Adding a field here that equals ignores
      // would break that.
      return ObjectsCompat2.safeHash(mNickname, mAvatar, mScoreStr, mLevel, mLevelDesc, mUseNewLevel, mLevelImage,
          mRoleType, mNewSettle, mTags, mUrl, mLevelJumpUrl, mCrossBorderFlag, mBrandSellerType, mCurrentRoleInfo);
    }
  }

  /**
   * Both equals and hashCode use all seven fields, so any difference in id, text, visibility,
   * protocol or options makes two tags unequal.
   */
  public static class Tag implements Serializable {
    public static final long serialVersionUID = -1715378338962839651L;

    @SerializedName("id")
    public int mId;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("isShow")
    public boolean mIsShow;

    @SerializedName("content")
    public String mContent;

    @SerializedName("protocolUrl")
    public String mProtocolUrl;

    @SerializedName("protocolName")
    public String mProtocolName;

    @SerializedName("options")
    public List<Options> mOptions;

    @Override
    public boolean equals(Object o) {
      Object result = PatchProxy.applyOneRefs(o, this, UserInfoDataBean.Tag.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }

      if (this == o) {
        return true;
      }

      if (!(o instanceof Tag)) {
        return false;
      }

      Tag tag = (Tag) o;

      return mId == tag.mId
          && mIsShow == tag.mIsShow
          && ObjectsCompat2.safeEquals(mTitle, tag.mTitle)
          && ObjectsCompat2.safeEquals(mContent, tag.mContent)
          && ObjectsCompat2.safeEquals(mProtocolUrl, tag.mProtocolUrl)
          && ObjectsCompat2.safeEquals(mProtocolName, tag.mProtocolName)
          && new ListEquality<Options>().listsEqual(mOptions, tag.mOptions);
    }

    @Override
    public int hashCode() {
      Object result = PatchProxy.apply(null, this, UserInfoDataBean.Tag.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return ObjectsCompat2.safeHash(mId, mTitle, mIsShow, mContent, mProtocolUrl, mProtocolName, mOptions);
    }
  }

  /**
   * Declares no equals or hashCode, so instances compare by identity.
   */
  public static class Entrance implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public int id;
    @SerializedName("personalIcon")
    public String personalIcon;
    @SerializedName("icon")
    public String icon;
    @SerializedName("url")
    public String url;
  };

  public static class Options implements Serializable {
    public static final long serialVersionUID = 6269826998624995671L;

    @SerializedName("name")
    public String mName;

    @SerializedName("highlight")
    public boolean mHighlight;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("jumpType")
    public int mJumpType;

    @Override
    public boolean equals(Object o) {
      Object result = PatchProxy.applyOneRefs(o, this, UserInfoDataBean.Options.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }

      if (this == o) {
        return true;
      }

      if (!(o instanceof Options)) {
        return false;
      }

      Options options = (Options) o;

      // Equality uses all four fields, and hashCode below hashes the same four.
      return mHighlight == options.mHighlight
          && mJumpType == options.mJumpType
          && ObjectsCompat2.safeEquals(mName, options.mName)
          && ObjectsCompat2.safeEquals(mUrl, options.mUrl);
    }

    @Override
    public int hashCode() {
      Object result = PatchProxy.apply(null, this, UserInfoDataBean.Options.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return ObjectsCompat2.safeHash(mName, mHighlight, mUrl, mJumpType);
    }
  }

  public static class CurrentRoleInfo implements Serializable {
    public static final long serialVersionUID = -9110606668156099114L;

    @SerializedName("currentRoleType")
    public int mCurrentRoleType;

    @SerializedName("currentRoleStatus")
    public int mCurrentRoleStatus;

    @SerializedName("currentStatusJumpUrl")
    public String mCurrentStatusJumpUrl;

    @Override
    public boolean equals(Object o) {
      Object result = PatchProxy.applyOneRefs(o, this, CurrentRoleInfo.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }

      if (this == o) {
        return true;
      }

      if (!(o instanceof CurrentRoleInfo)) {
        return false;
      }

      CurrentRoleInfo info = (CurrentRoleInfo) o;
      return mCurrentRoleType == info.mCurrentRoleType
          && mCurrentRoleStatus == info.mCurrentRoleStatus
          && ObjectsCompat2.safeEquals(mCurrentStatusJumpUrl, info.mCurrentStatusJumpUrl);
    }

    @Override
    public int hashCode() {
      Object result = PatchProxy.apply(null, this, CurrentRoleInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // The hash argument order differs from the order in equals, which does not matter because
      // both use the same three fields.
      return ObjectsCompat2.safeHash(mCurrentRoleStatus, mCurrentRoleType, mCurrentStatusJumpUrl);
    }
  }
}
