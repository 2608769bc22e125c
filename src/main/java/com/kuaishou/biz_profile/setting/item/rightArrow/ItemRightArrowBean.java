/*
 * Holds the data for one settings row: title, divider flag, click callback, and version-item and
 * red-dot flags. The shorter constructors chain into the five-argument one. The title-and-listener
 * form sets showDivide to true, and both shorter forms leave isVersionItem and showRedDot false.
 */
package com.kuaishou.biz_profile.setting.item.rightArrow;

import androidx.annotation.NonNull;

import com.kuaishou.biz_profile.setting.item.base.BaseItemBean;

public class ItemRightArrowBean extends BaseItemBean {

  public static final long serialVersionUID = -5395757539164454116L;

  public String mTitle;
  public boolean mShowDivide;
  public interface OnClickListener2 {
    public void onClick();
  }
  public OnClickListener2 mClickListener;

  /**
   * AboutActivity attaches the versionIcon observer only to rows with this flag set.
   */
  public boolean mIsVersionItem = false; // 如果是版本号，会多一个icon
  public boolean mShowRedDot; // 是否展示小红点

  public ItemRightArrowBean(@NonNull String title, OnClickListener2 clickListener){
    // For example, new ItemRightArrowBean("Help", l) ends up as title "Help", divider shown, not a
    // version row, no red dot.
    this(title, true, clickListener);
  }

  public ItemRightArrowBean(@NonNull String title, boolean showDivide, OnClickListener2 clickListener){
    this(title, showDivide, clickListener, false, false);
  }

  public ItemRightArrowBean(
    String title,
    boolean showDivide,
    OnClickListener2 clickListener,
    boolean isVersionItem,
    boolean showRedDot
  ){
    this.mTitle = title;
    this.mShowDivide = showDivide;
    this.mClickListener = clickListener;
    this.mIsVersionItem = isVersionItem;
    this.mShowRedDot = showRedDot;
  }
}
