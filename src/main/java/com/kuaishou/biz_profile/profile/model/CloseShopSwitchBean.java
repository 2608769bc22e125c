/*
 * Gson-mapped model with one flag, read from the JSON field "opened", telling whether the shop is
 * open.
 */
package com.kuaishou.biz_profile.profile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloseShopSwitchBean implements Serializable {
  public static final long serialVersionUID = -5567939456715739174L;

  @SerializedName("opened")
  public boolean mIsShopOpened;
}
