package com.kuaishou.merchant.message.util;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.api.bridge.beans.CooperationUnReadCountParam;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The message tab's unread counts: customer-service chats, the official (kim) chats, the
 * cooperation tab and notifications. Whoever learns a count sets it; every change or refresh
 * publishes the current counts as one red-dot event.
 */
public final class RedDotHelper {

    /** Unread counts of the cooperation tab, as its page reports them. */
    public static final BehaviorSubject<CooperationUnReadCountParam> sCooperationUnreadCount = BehaviorSubject.create();

    private static final PublishSubject<RedDotEventEntity> RED_DOT = PublishSubject.create();

    private static volatile int sCsUnreadCount;
    private static volatile int sKimUnreadCount;
    private static volatile int sNotifyUnreadCount;
    private static volatile boolean sUnreadCountReady;

    static {
        sCooperationUnreadCount.subscribe(param -> refreshRedDot(), e -> { });
    }

    private RedDotHelper() {
    }

    public static void setNotifyUnreadCount(int count) {
        sNotifyUnreadCount = Math.max(0, count);
        refreshRedDot();
    }

    /** Whether the counts published last are current; a reconnect marks them stale until the next publish. */
    public static void setUnreadCountReady(boolean ready) {
        sUnreadCountReady = ready;
    }

    public static int getKimUnreadCount() {
        return sKimUnreadCount;
    }

    /** All notifications were read. */
    public static void onAllNotificationRead() {
        setNotifyUnreadCount(0);
    }

    /** Publishes the counts again; [force] is accepted for callers that insist on a new event. */
    public static void refresh(boolean force) {
        refreshRedDot();
    }

    public static void refreshRedDot() {
        RedDotEventEntity event = new RedDotEventEntity();
        event.mCount = sCsUnreadCount;
        event.mKimCount = sKimUnreadCount;
        event.mNotifyUnreadCount = sNotifyUnreadCount;
        CooperationUnReadCountParam cooperation = sCooperationUnreadCount.getValue();
        event.mCooperateCount = cooperation == null ? 0 : cooperation.getUnReadCount();
        sUnreadCountReady = true;
        RED_DOT.onNext(event);
    }

    @NonNull
    public static Observable<RedDotEventEntity> observeRedDot() {
        return RED_DOT.hide();
    }
}
