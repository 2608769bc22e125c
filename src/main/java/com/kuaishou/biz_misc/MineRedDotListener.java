/*
 * Tracks the state behind the "mine" red dot. Each event updates one of two stored values. If the
 * weakly held activity is still a MainActivity, the dot is then redrawn on the UI thread.
 */
package com.kuaishou.biz_misc;

import android.app.Activity;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;

import reddot.RedDotListener;

import threading.ThreadUtils;

public class MineRedDotListener implements RedDotListener<RedDotEventEntity> {

  public WeakReference<Activity> activityRef;

  public MineRedDotListener (WeakReference<Activity> activityRef) {
    this.activityRef = activityRef;
  }

  @Override
  public RedDotEventType getType() {
    return RedDotEventType.RED_DOT_MINE;
  }

  /**
   * Events that carry an account status set only this field, and all other events set only
   * feedbackUnreadCount, so each value keeps its last setting across events.
   */
  public int mineAccountVerified = 0;
  public int feedbackUnreadCount = 0;

  @Override
  public void onRedDotEvent(final RedDotEventEntity entity) {
    if (PatchProxy.applyVoidOneRefs(entity, this, MineRedDotListener.class, "1")) {
      return;
    }
    updateFromEntity(entity);
    final Activity activity = activityRef.get();
    // If the activity has been collected or is of another type, the values are still stored and
    // only the redraw is skipped.
    if (activity instanceof MainActivity) {
      ThreadUtils.runOnUiThread(() -> refreshMineRedDot(activity));
    }
  }

  public final void updateFromEntity(RedDotEventEntity entity) {
    if (PatchProxy.applyVoidOneRefs(entity, this, MineRedDotListener.class, "2")) {
      return;
    }
    if (entity.accountVerifyStatus != null) {
      if (entity.accountVerifyStatus == 1) {
        mineAccountVerified = 1;
      } else {
        mineAccountVerified = 0;
      }
    } else {
      feedbackUnreadCount = entity.feedBackUnReadCount;
    }
  }

  /**
   * Example: verified 0 with 3 unread sums to 3, so the dot shows; when both are 0 the dot is
   * hidden.
   */
  private void refreshMineRedDot(final Activity activity) {
    ((MainActivity)activity).changeMineRedDotStatus((mineAccountVerified + feedbackUnreadCount) > 0);
  }
}
