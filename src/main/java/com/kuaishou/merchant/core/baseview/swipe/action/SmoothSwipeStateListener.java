/*
 * Empty default callbacks for the phases of a smooth swipe, from swipe start and first move to
 * release and the reset animation; subclasses override only what they need.
 */
package com.kuaishou.merchant.core.baseview.swipe.action;

public abstract class SmoothSwipeStateListener {

   /**
    * 松手回弹动画开始回调
    */
   public void onResettingStart() {
   }

   /**
    * 用户按住滑动View之后开始滑动回调
    */
   public void onSwipingStart() {
   }

   /**
    * 用户拖动滑动View开始移动的时候回调
    */
   public void onStartMove() {
   }


   /**
    * 用户松手回弹结束的时候回调
    */
   public void onResettingEnd() {
   }

   /**
    * 滑动结束的时候回调
    */
   public void onSwipingEnd() {
   }

}
