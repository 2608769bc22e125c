/*
 * Flat Gson model of most of the user-info JSON keys that UserInfoDataBean nests under "data",
 * held here at the top level together with an extra shopTag object. The nested Tag, Options,
 * CurrentRoleInfo, Entrance and ShopTag classes and the outer class declare no equals or hashCode,
 * so all of them compare by identity. getComponentType follows the outer bean: a non-sentinel
 * PatchProxy result wins, otherwise LoginPlugin expiry yields 10 or 1.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;

import java.io.Serializable;
import java.util.List;

import app.service2.ServiceRegistry;

/**
 * Extends nothing, so it cannot be passed where a BaseDataBean is expected, unlike
 * UserInfoDataBean.
 */
public class UserInfoDataEvroZaBean {

  public static final long serialVersionUID = 6795000984906534290L;

  public int getComponentType(){
    Object result = PatchProxy.apply(null, this, UserInfoDataEvroZaBean.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Uses the same service key and cast as UserInfoDataBean.getComponentType, so without a patch
    // both return the same value for the same login state.
    return ((LoginPlugin)ServiceRegistry.getService(1005742908)).isExpired() ? 10 : 1;
  }

  @SerializedName("avatar")
  public String avatar;

  /**
   * Elements are UserInfoDataBean.Entrance rather than the Entrance nested in this class, although
   * both map the same five JSON keys.
   */
  @SerializedName("entrance")
  public List<UserInfoDataBean.Entrance> entrance;

  @SerializedName("level")
  public String level;

  @SerializedName("nickname")
  public String nickname;

  @SerializedName("scoreStr")
  public String scoreStr;

  @SerializedName("levelDesc")
  public String levelDesc;

  @SerializedName("useNewLevel")
  public boolean useNewLevel;

  @SerializedName("levelImage")
  public String levelImage;

  @SerializedName("roleType")
  public int roleType;

  @SerializedName("newSettle")
  public boolean newSettle;

  /**
   * Unlike the entrance list, tags use this class's own nested Tag type.
   */
  @SerializedName("tags")
  public List<UserInfoDataEvroZaBean.Tag> tags;

  @SerializedName("url")
  public String url;

  @SerializedName("levelJumpUrl")
  public String levelJumpUrl;

  @SerializedName("csEntranceUrl")
  public String csEntranceUrl;

  /**
   * Boxed, so an absent "hideCsEntrance" key leaves it null rather than false.
   */
  @SerializedName("hideCsEntrance")
  public Boolean hideCsEntrance;

  @SerializedName("hideLiveAssistant")
  public int hideLiveAssistant;

  @SerializedName("accountVerifyStatus")
  public int accountVerifyStatus;

  @SerializedName("shopName")
  public String shopName;

  @SerializedName("userNickName")
  public String userNickName;

  @SerializedName("number")
  public String number;

  @SerializedName("subAccountId")
  public String subAccountId;

  @SerializedName("subAccountNickName")
  public String subAccountNickName;

  @SerializedName("sellerId")
  public String sellerId;

  @SerializedName("isInWhite")
  public int isInWhite;

  /**
   * 子账号角色
   */
  @SerializedName("subAccountRole")
  public List<KSMUserProfileInfo.AccountRole> subAccountRole;

  @SerializedName("crossBorderFlag")
  public boolean crossBorderFlag;

  @SerializedName("brandSellerType")
  public int brandSellerType;

  @SerializedName("showRoleSwitch")
  public int showRoleSwitch;

  @SerializedName("currentRoleInfo")
  public UserInfoDataEvroZaBean.CurrentRoleInfo currentRoleInfo;

  @SerializedName("renderWay")
  public String renderWay;

  /**
   * Null when the JSON carries no "shopTag" object.
   */
  @SerializedName("shopTag")
  public ShopTag shopTag;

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
  }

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
  }

  public static class CurrentRoleInfo implements Serializable {
    public static final long serialVersionUID = -9110606668156099114L;

    @SerializedName("currentRoleType")
    public int mCurrentRoleType;

    @SerializedName("currentRoleStatus")
    public int mCurrentRoleStatus;

    @SerializedName("currentStatusJumpUrl")
    public String mCurrentStatusJumpUrl;
  }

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

  /**
   * width is a primitive int, so a missing "width" key leaves it 0, while the string fields stay
   * null.
   */
  public static class ShopTag implements Serializable{
    @SerializedName("icon")
    public String icon;
    @SerializedName("tag")
    public String tag;
    @SerializedName("width")
    public int width;
    @SerializedName("jumpUrl")
    public String jumpUrl;
  };
}
