/*
 * A React view group that applies a color matrix filter to images inside it. setMatrix builds a
 * new filter from the values sent by JavaScript and invalidates the view. Each draw then pushes
 * the current filter onto the first ImageView reached from each direct child, before normal
 * drawing runs.
 */
package com.kuaishou.base_rn.bridges.colorMatrixImageFilters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewGroup;
import com.kwai.robust.PatchProxy;

public class ColorMatrixImageFilter extends ReactViewGroup {

  /**
   * Starts as an identity matrix, so images look unchanged until setMatrix is called.
   */
  public ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(new ColorMatrix());

  public ColorMatrixImageFilter(Context context) {
      super(context);
  }


  public void setMatrix(ReadableArray m) {
    if (PatchProxy.applyVoidOneRefs(m, this, ColorMatrixImageFilter.class, "1")) return;
    // Each array entry is read as a double and narrowed to float, in order.
    float[] matrix = new float[m.size()];
    for (int i = 0; i < matrix.length; i++) {
        matrix[i] = (float) m.getDouble(i);
    }
    colorFilter = new ColorMatrixColorFilter(matrix);
    // Triggers draw, which pushes the new filter onto the images.
    invalidate();
  }



  @Override
  public void draw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, ColorMatrixImageFilter.class, "2")) return;
    for (int i = 0; i < getChildCount(); i++) {
        View v = getChildAt(i);
        // descend through the first child of nested groups until an ImageView is found
        while (!(v instanceof ImageView) && v instanceof ViewGroup) {
            // Only the first child is followed at each level. An empty group yields null, which is
            // not an ImageView, so that child is skipped.
            v = ((ViewGroup) v).getChildAt(0);
        }
        if (v instanceof ImageView) {
            ((ImageView) v).setColorFilter(colorFilter);
        }
    }
    // The filters are set before the parent draws, so the children render with them in this same
    // pass.
    super.draw(canvas);

  }

}
