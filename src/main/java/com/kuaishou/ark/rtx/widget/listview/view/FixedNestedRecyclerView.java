/*
 * Measures a recycler view so that, once it is marked nested, its size along the scroll axis never
 * exceeds the screen. Callers set isNested and isHorizontal through the setters before measuring.
 * The flags choose which spec is rewritten before the base measurement runs: width for horizontal,
 * height otherwise. When isNested is false, both specs pass through unchanged.
 */
package com.kuaishou.ark.rtx.widget.listview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.zalnedex.core.component.recyclerview.view.NestedRecyclerView;

import util.ScreenUtil;

public class FixedNestedRecyclerView extends NestedRecyclerView {
  public boolean isHorizontal;
  public boolean isNested;

  public FixedNestedRecyclerView(Context context) {
    super(context);
  }

  public FixedNestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public FixedNestedRecyclerView(Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    if(PatchProxy.isSupport(FixedNestedRecyclerView.class) && PatchProxy.applyVoidTwoRefs(widthSpec, heightSpec, this, FixedNestedRecyclerView.class, "1")) {
      return;
    }
    if (!isNested) {
      super.onMeasure(widthSpec, heightSpec);
      return;
    }

    // When nested, cap the size along the scroll axis; an unspecified mode becomes AT_MOST.
    if (isHorizontal) {
      int modifySize = View.MeasureSpec.getSize(widthSpec);
      int modifyWidth = Math.min(ScreenUtil.getScreenWidth(getContext()), modifySize);
      int modifyMode = View.MeasureSpec.getMode(widthSpec);
      // Mode 0 is UNSPECIFIED, and a size given in that mode is usually ignored, so switching it
      // to AT_MOST makes the cap a real upper limit. For example, an unspecified width of 5000 on
      // a 1080-wide screen becomes AT_MOST 1080.
      if (modifyMode == 0) {
        modifyMode = View.MeasureSpec.AT_MOST;
      }
      widthSpec = View.MeasureSpec.makeMeasureSpec(modifyWidth, modifyMode);
    } else {
      int modifySize = View.MeasureSpec.getSize(heightSpec);
      // The height is capped the same way. An EXACTLY spec taller than the screen stays EXACTLY
      // but takes the screen height.
      int modifyHeight = Math.min(ScreenUtil.getScreenHeight(getContext()), modifySize);
      int modifyMode = View.MeasureSpec.getMode(heightSpec);
      if (modifyMode == 0) {
        modifyMode = View.MeasureSpec.AT_MOST;
      }
      heightSpec = View.MeasureSpec.makeMeasureSpec(modifyHeight, modifyMode);
    }
    super.onMeasure(widthSpec, heightSpec);
  }

  public void setIsHorizontal(boolean horizontal) {
    isHorizontal = horizontal;
  }

  public void setIsNested(boolean nested) {
    isNested = nested;
  }
}
