/*
 * Vertical, centered placeholder for a chat with no content, showing an image above a tip text.
 * The constructor first reads the image and text from XML attributes into fields, then inflates
 * the layout and applies those fields, so the two calls must run in that order. After that the
 * setters change the inflated views directly and leave the fields as they were.
 */
package com.kuaishou.merchant.message.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kwai.robust.PatchProxy;

import app.config3.ViewIds;
import app.config3.LayoutIds;
import app.config3.StyleableAttrs;

import app.resource2.ResourceUtils;

/**
 * 聊天界面为空的View
 *
 */
public class MessageEmptyView extends LinearLayout {
  /**
   * Set only from XML attributes; it stays null when no attributes are given, and a TextView shows
   * null text as empty.
   */
  public String emptyText;
  public int emptyImageResId;

  public ImageView imageView;
  public TextView tipView;

  public MessageEmptyView(Context context) {
    this(context, null);
  }

  public MessageEmptyView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MessageEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    parseAttributes(context, attrs, defStyleAttr);
    initViews();
  }

  public final void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    if (PatchProxy.isSupport(MessageEmptyView.class) && PatchProxy.applyVoidThreeRefs(context, attrs, defStyleAttr, this, MessageEmptyView.class, "1")) {
      return;
    }

    // With no AttributeSet the fields keep their defaults, 0 and null; the TypedArray is recycled
    // after the two reads.
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MESSAGE_EMPTY_VIEW, defStyleAttr, 0);
      emptyImageResId = typedArray.getResourceId(StyleableAttrs.MESSAGE_EMPTY_VIEW_IMAGE, 0);
      emptyText = typedArray.getString(StyleableAttrs.MESSAGE_EMPTY_VIEW_TEXT);
      typedArray.recycle();
    }
  }

  public final void initViews() {
    if (PatchProxy.applyVoid(null, this, MessageEmptyView.class, "2")) {
      return;
    }

    // Inflating with this as root and attaching it returns this layout, so the lookups below
    // search the inflated children.
    View view = LayoutInflater.from(getContext()).inflate(LayoutIds.MESSAGE_EMPTY_VIEW, this);
    imageView = view.findViewById(ViewIds.MESSAGE_EMPTY_IMAGE);
    tipView = view.findViewById(ViewIds.MESSAGE_EMPTY_TIP);

    imageView.setImageResource(emptyImageResId);
    tipView.setText(emptyText);

    this.setOrientation(LinearLayout.VERTICAL);
    this.setGravity(Gravity.CENTER);
  }

  public ImageView getImageView() {
    return imageView;
  }

  public TextView getTipView() {
    return tipView;
  }

  /**
   * 设置空的image
   */
  public void setEmptyImage(@DrawableRes int message) {
    if (PatchProxy.isSupport(MessageEmptyView.class) && PatchProxy.applyVoidOneRefs(message, this, MessageEmptyView.class, "4")) {
      return;
    }

    // imageView exists only after initViews, which the constructor runs, so the setters work on
    // any fully built instance.
    imageView.setImageResource(message);
  }

  public void setEmptyImage(Drawable drawable) {
    if (PatchProxy.applyVoidOneRefs(drawable, this, MessageEmptyView.class, "5")) {
      return;
    }

    imageView.setImageDrawable(drawable);
  }

  /**
   * 设置空的文字
   */
  public void setEmptyText(@StringRes int message) {
    if (PatchProxy.isSupport(MessageEmptyView.class) && PatchProxy.applyVoidOneRefs(message, this, MessageEmptyView.class, "3")) {
      return;
    }

    // The id is resolved through ResourceUtils, not through this view's context.
    tipView.setText(ResourceUtils.getString(message));
  }
}
