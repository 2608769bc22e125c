/*
 * Callbacks through which a camera view's touch handling reports taps, swipes, pinch scaling,
 * scrolling, long presses and later touch events.
 */
package com.kuaishou.merchant.camera;

import android.view.MotionEvent;

public interface ICameraViewGestureListener {

  boolean onCameraViewClick();

  boolean onSwipe(boolean up);

  boolean onScale(float scale);

  void onScaleBegin(float scale);

  // 双击事件的回调
  void onDoubleTap();

  void onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY);

  void onScrollUp();

  void onLongPress();

  void onDispatchTouchEventAfterGesture(MotionEvent event);
}
