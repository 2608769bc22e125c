package com.kuaishou.merchant.core.reddot;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

/** Keeps the latest unread badge count the red-dot manager reports. */
public class RedDotListener implements reddot.RedDotListener<RedDotEventEntity> {

    private static final AtomicInteger BADGE_COUNT = new AtomicInteger();

    public static int getBadgeCount() {
        return BADGE_COUNT.get();
    }

    @Override
    public RedDotEventType getType() {
        return RedDotEventType.RED_DOT_BADGE;
    }

    @Override
    public void onRedDotEvent(@Nullable RedDotEventEntity entity) {
        BADGE_COUNT.set(entity == null ? 0 : Math.max(entity.mCount, 0));
    }
}
