package com.kwai.library.widget.imageview.drawable;

import app.resource2.ResourceUtils;

import resources.MediaSourceBinder;
import resources.MediaSourceManager;

/**
 * Each constant keeps a ShadowDrawable builder made when the enum class is initialized, reading
 * its dimensions and colors through ResourceUtils at that time. Resources must therefore be
 * available before first use. Each user gets its own drawable, so bounds set by one view do not
 * reach the others.
 */
public enum ShadowStyleEnum {
  style_shadow_01(ShadowDrawable.SHAPE_RECTANGLE, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.cornerRadius),
      ResourceUtils.getColor(MediaSourceManager.fillColor),
      ResourceUtils.getColor(MediaSourceManager.shadowColorStyle1),
      0, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowBlurStyle1), 0, 0),
  style_shadow_02(ShadowDrawable.SHAPE_RECTANGLE, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.cornerRadius),
      ResourceUtils.getColor(MediaSourceManager.fillColor),
      ResourceUtils.getColor(MediaSourceManager.shadowColorStyle2),
      0, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowBlurStyle1), 0, 0),
  /**
   * The same dimension serves as the blur radius, dx and dy.
   */
  style_shadow_03(ShadowDrawable.SHAPE_RECTANGLE, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.cornerRadius),
      ResourceUtils.getColor(MediaSourceManager.fillColor),
      ResourceUtils.getColor(MediaSourceManager.shadowColorStyle3),
      0, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowSizeStyle3),
      ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowSizeStyle3),
      ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowSizeStyle3)),
  style_shadow_04(ShadowDrawable.SHAPE_RECTANGLE, ResourceUtils.getDimensionPixelSize(MediaSourceBinder.cornerRadius),
      ResourceUtils.getColor(MediaSourceManager.fillColor),
      ResourceUtils.getColor(MediaSourceManager.shadowColorStyle3),
      0,
      ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowBlurStyle4), 0,
      ResourceUtils.getDimensionPixelSize(MediaSourceBinder.shadowBlurStyle1));

  public ShadowDrawable.ShadowDrawableBuilder mShadowDrawableBuilder;

  ShadowStyleEnum(int shape, int radius, int color, int shadowColor, int alpha, int blurRadius,
      int dx, int dy) {
    mShadowDrawableBuilder = new ShadowDrawable.ShadowDrawableBuilder()
        .setColor(color)
        .setDx(dx)
        .setDy(dy)
        .setAlpha2(alpha)
        .setBlurRadius(blurRadius)
        .setShadowColor(shadowColor)
        .setShape(shape)
        .setRadius(radius);
  }

  /** A new drawable of this style, for one view. */
  public ShadowDrawable getShadowDrawable() {
    return mShadowDrawableBuilder.build();
  }
}
