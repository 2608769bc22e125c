/*
 * Consumes RED_DOT_MINE events and keeps the latest account-verification flag and feedback unread
 * count in fields; each event updates exactly one of the two.
 */
package app.main;

import android.app.Activity;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;

import reddot.RedDotConsumer;

public class RedDotAccountConsumer implements RedDotConsumer<RedDotEventEntity> {

    /**
     * 1 only when the last event carrying a verification status had status 1; any other status,
     * such as 2, resets it to 0.
     */
    public int accountVerified = 0;
    public int feedbackUnreadCount = 0;
    public WeakReference<Activity> activityRef;

    public RedDotAccountConsumer(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public RedDotEventType getRedDotType() {
        return RedDotEventType.RED_DOT_MINE;
    }

    @Override
    public void consume(RedDotEventEntity redDotEventEntity) {
        if (PatchProxy.applyVoidOneRefs(redDotEventEntity, this, RedDotAccountConsumer.class, "1")) {
            return;
        }
        updateStatus(redDotEventEntity);
    }

    public final void updateStatus(RedDotEventEntity redDotEventEntity) {
        if (PatchProxy.applyVoidOneRefs(redDotEventEntity, this, RedDotAccountConsumer.class, "2")) {
            return;
        }
        // A non-null status picks this branch and leaves feedbackUnreadCount untouched; only
        // events without a status copy the unread count.
        if (redDotEventEntity.accountVerifyStatus != null) {
            if (redDotEventEntity.accountVerifyStatus.intValue() == 1) {
                this.accountVerified = 1;
            } else {
                this.accountVerified = 0;
            }
        } else {
            this.feedbackUnreadCount = redDotEventEntity.feedBackUnReadCount;
        }
    }
}
