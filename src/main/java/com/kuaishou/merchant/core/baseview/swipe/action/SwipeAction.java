/*
 * Base for a gesture-driven swipe behaviour. Subclasses report through canSwipe whether swiping is
 * possible and implement onMoving and onReleased. The final onMove and onRelease gate both behind
 * the locked flag and canSwipe, and they keep swiping true from a move until the next release.
 */
package com.kuaishou.merchant.core.baseview.swipe.action;

import android.view.MotionEvent;

import androidx.annotation.IntDef;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.BitSet;

/**
 *
 * 滑动 Action 基类
 */
public abstract class SwipeAction {

   @Retention(RetentionPolicy.CLASS)
   @IntDef(flag = true, value = {
       STATE_PENDING,
       STATE_SWIPING,
       STATE_RESETTING
   })
   public @interface ShrinkType {}

   /* 等待确认抬手、滑动 */
   public static final int STATE_PENDING = 0x0000_0001;
   /* 触摸率先移动，进行移动*/
   public static final int STATE_SWIPING = 0x0000_0002;
   /* 重置位置*/
   public static final int STATE_RESETTING = 0x0000_0003;

   /* 标志位*/
   public final BitSet activeFlags = new BitSet();

   /**
    * locked blocks every move and release whatever canSwipe says; enabled and consumed are only
    * exposed through getters here.
    */
   public boolean locked = false;
   public boolean swiping = false;
   public boolean consumed = false;
   public boolean enabled = true;

   public boolean isEnabled() {
      return enabled;
   }

   public boolean isConsumed() {
      return consumed;
   }

   public boolean isAvailable() {
      Object result = PatchProxy.apply(null, this, SwipeAction.class, "4");
      if (result != PatchProxyResult.class) {
         return (Boolean) result;
      }
      return !locked && canSwipe();
   }

   public abstract boolean canSwipe();

   public final void onMove(float dx, float dy, MotionEvent event) {
      if (PatchProxy.isSupport(SwipeAction.class) && PatchProxy.applyVoidThreeRefs(dx, dy, event, this, SwipeAction.class, "5")) {
         return;
      }
      // While locked, or when canSwipe is false, the move is dropped and swiping keeps its
      // previous value.
      if (locked || !canSwipe()) {
         return;
      }

      swiping = true;
      onMoving(dx, dy, event);
   }

   public abstract void onMoving(float dx, float dy, MotionEvent event);

   public final void onRelease(boolean result, float dx, float dy, MotionEvent event,
                         boolean inTarget,
                         float targetX, float targetY) {
      if (PatchProxy.isSupport(SwipeAction.class) && PatchProxy.applyVoid(new Object[] {result, dx, dy, event, inTarget, targetX, targetY}, this, SwipeAction.class, "6")) {
         return;
      }
      // The same guard applies on release, so if the action becomes locked after moving, swiping
      // stays true and onReleased is not called.
      if (locked || !canSwipe()) {
         return;
      }

      swiping = false;
      onReleased(result, dx, dy, event, inTarget, targetX, targetY);
   }

   /**
    * 当释放时的事件操作
    */
   public abstract void onReleased(boolean result, float dx, float dy, MotionEvent event,
                                      boolean inTarget,
                                      float targetX, float targetY);
}
