/*
 * Clips a FrameLayout's children to a rectangle with four separately rounded corners. Each radius
 * starts at the Dimens.cornerRadius dimension and can be changed through the public fields.
 * dispatchDraw rebuilds the clip path from those radii and the current size on every draw, then
 * runs the normal child drawing inside that clip.
 */
package com.kuaishou.merchant.core.webview.bridge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

import dimenres.Dimens;

public class ForwordPosterRoundCorner extends FrameLayout {
  /**
   * Radii in pixels, one per corner; each corner arc is drawn inside a square whose side is twice
   * that radius.
   */
  public float topLeftRadius;
  public float topRightRadius;
  public float bottomRightRadius;
  public float bottomLeftRadius;

  public ForwordPosterRoundCorner(@NonNull Context context) {
    this(context, null);
  }

  public ForwordPosterRoundCorner(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ForwordPosterRoundCorner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    topLeftRadius = context.getResources().getDimension(Dimens.cornerRadius);
    topRightRadius = context.getResources().getDimension(Dimens.cornerRadius);
    bottomRightRadius = context.getResources().getDimension(Dimens.cornerRadius);
    bottomLeftRadius = context.getResources().getDimension(Dimens.cornerRadius);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, ForwordPosterRoundCorner.class, "1")) {
      return;
    }

    int w = getWidth();
    int h = getHeight();

    // With w=300, h=200 and all radii 12, the path starts at (0,12), arcs to (12,0), runs to
    // (288,0), arcs to (300,12), runs to (300,188), arcs to (288,200), runs to (12,200), arcs to
    // (0,188), and closes back at the start.
    Path path = new Path();
    //左上角
    path.moveTo(0, topLeftRadius);
    RectF topLeftOval = new RectF(0, 0, 2 * topLeftRadius, 2 * topLeftRadius);
    // Angles run clockwise from the positive x axis because y grows downward, so starting at -180
    // and sweeping 90 goes from the oval's left point to its top point.
    path.arcTo(topLeftOval, -180, 90);

    //右上角
    path.lineTo(w - topRightRadius, 0);
    RectF topRightOval = new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2);
    path.arcTo(topRightOval, -90, 90);

    //右下角
    path.lineTo(w, h - bottomRightRadius);
    RectF bottomRightOval = new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h);
    path.arcTo(bottomRightOval, 0, 90);

    //左下角
    path.lineTo(bottomLeftRadius, h);
    RectF bottomLeftOval = new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h);
    path.arcTo(bottomLeftOval, 90, 90);

    path.close();
    //剪切画布
    canvas.clipPath(path);

    super.dispatchDraw(canvas);
  }
}
