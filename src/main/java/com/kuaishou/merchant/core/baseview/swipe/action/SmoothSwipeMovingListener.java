package com.kuaishou.merchant.core.baseview.swipe.action;

/**
 * Receives the target view's position and progress while it moves.
 */
public interface SmoothSwipeMovingListener {

   /**
    * 当目标View的状态改变时，更新信息
    *
    * @param targetLeft            目标View的left
    * @param targetTop             目标View的top
    * @param targetTranslationProgress 效果TranslationProgress
    */
   void onTargetViewMoving(float targetLeft, float targetTop, float targetTranslationProgress);

}
