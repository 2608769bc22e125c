/*
 * Consumes RED_DOT_BADGE events: logs each event's count and passes the entity to
 * MainActivity.changeRedDotStatus when the held activity is a live MainActivity.
 */
package app.main;

import android.app.Activity;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;

import java.lang.ref.WeakReference;

import reddot.RedDotConsumer;

public class RedDotBadgeConsumer implements RedDotConsumer<RedDotEventEntity> {

    public WeakReference<Activity> activityRef;

    public RedDotBadgeConsumer(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public RedDotEventType getRedDotType() {
        return RedDotEventType.RED_DOT_BADGE;
    }

    @Override
    public void consume(RedDotEventEntity redDotEventEntity) {
        if (PatchProxy.applyVoidOneRefs(redDotEventEntity, this, RedDotBadgeConsumer.class, "1")) {
            return;
        }
        ShopCodebaseLog.debug("ReddotManager", "MainActivityRedDotConsumer  count = " + redDotEventEntity.mCount);
        // The weak reference does not keep the activity alive; once it is collected get() returns
        // null, the instanceof test fails and the event is only logged.
        Activity activity = activityRef.get();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).changeRedDotStatus(redDotEventEntity);
        }
    }
}
