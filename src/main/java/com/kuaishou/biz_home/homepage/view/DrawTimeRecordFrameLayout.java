/*
 * Times its own measure, layout and child-drawing passes by wrapping each super call in start and
 * stop calls on a timing service. Each key is traceTag plus the phase name, so the tag should be
 * set before the first layout pass; a null tag still produces keys such as "null onMeasure".
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.homepage.utils.DrawTimeManager;

import app.registry.ProviderRegistry;

public class DrawTimeRecordFrameLayout extends FrameLayout {

  public String traceTag;

  public DrawTimeRecordFrameLayout(@NonNull Context context) {
    super(context);
  }

  public DrawTimeRecordFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawTimeRecordFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    ((DrawTimeManager)ProviderRegistry.get(1110442913)).startTiming(traceTag + " onMeasure");
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    ((DrawTimeManager)ProviderRegistry.get(1110442913)).stopTiming(traceTag + " onMeasure");
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    ((DrawTimeManager)ProviderRegistry.get(1110442913)).startTiming(traceTag + " onLayout");
    super.onLayout(changed, left, top, right, bottom);
    ((DrawTimeManager)ProviderRegistry.get(1110442913)).stopTiming(traceTag + " onLayout");
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    ((DrawTimeManager)ProviderRegistry.get(1110442913)).startTiming(traceTag + " dispatchDraw");
    super.dispatchDraw(canvas);
    ((DrawTimeManager)ProviderRegistry.get(1110442913)).stopTiming(traceTag + " dispatchDraw");
  }

  /**
   * This overloads View.setTag(Object) rather than overriding it, so it is chosen only for
   * arguments typed as String, and it stores the trace key instead of the view's tag.
   */
  public void setTag(String tag) {
    this.traceTag = tag;
  }
}
