/*
 * Floating button bound to a live id and group. On click it opens a page whose URL comes from a
 * switch-config template, with those two values filled in.
 */
package com.kuaishou.evroza.container.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import tags.ComponentTags;

import com.kuaishou.merchant.router.RouterLauncher;

import app.config2.SwitchConfigManagerImpl;

import density.DensityUtils;

public class TroubleShootingFloatingView extends FloatingView {
  public String liveId;
  public String group;

  /**
   * liveId and group are assigned after the superclass constructor, which has already called
   * getFloatingText and getFloatingId. Those return constants and do not read these fields.
   */
  public TroubleShootingFloatingView(Context context, String liveId, String group) {
    super(context);
    this.liveId = liveId;
    this.group = group;
  }

  @Override
  public int getFloatingId() {
    return ComponentTags.troubleShootingFloatingId;
  }

  @Override
  public int getRightMargin(Context context) {
    // Both margins come from the same 50dp size: one third of it on the right and three times it
    // from the top.
    return DensityUtils.dp2px(context, 50) / 3;
  }

  @Override
  public int getTopMargin(Context context) {
    return DensityUtils.dp2px(context, 50) * 3;
  }

  @Override
  public String getFloatingText() {
    return "排障";
  }

  @Override
  public void onClick(View v) {
    // The config value, or the built-in default, is formatted with liveId and then group in place
    // of its two %s placeholders. A null liveId formats as the text "null".
    String url = String.format(SwitchConfigManagerImpl.getInstance()
        .getStringValue("TroubleShootingFloatingRenderUrl",
            "example://rn.example?bundleId=ShopTroubleShooting&componentName=page&liveId=%s&group=%s"), liveId, group);

    // Class.cast throws if the view's context is not an Activity.
    RouterLauncher.open(liveId, Activity.class.cast(v.getContext()), url);

  }
}
