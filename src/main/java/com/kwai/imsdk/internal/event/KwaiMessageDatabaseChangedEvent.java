/*
 * Carries one change to stored messages as a bus event: an event type fixed at construction as
 * insert, update or delete, plus optional payloads set afterwards for the affected chat targets,
 * the changed messages, and per-target unread and Biz unread counts. Each payload starts null and
 * stays null unless its setter runs, so readers must check before use.
 */
package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * sdk database changed event
 */
public class KwaiMessageDatabaseChangedEvent extends BizEvent {
    /**
     * Codes tested by isInsertEvent, isUpdateEvent and isDeleteEvent; any other int given to the
     * constructor makes all three return false.
     */
    public static final int EVENT_TYPE_INSERT = 1;
    public static final int EVENT_TYPE_UPDATE = 2;
    public static final int EVENT_TYPE_DELETE = 3;
    /**
     * Setters store the caller's collections by reference, so later changes by the caller show
     * through this event.
     */
    public HashSet<ChatTarget> changedTargetSet = null;
    public List<KwaiMsg> changedMessageList = null;
    // 会话中未读消息数
    public HashMap<ChatTarget, Integer> targetUnreadCountMap = null;
    // 会话中Biz未读消息数
    public HashMap<ChatTarget, Integer> targetBizUnreadCountMap = null;

    public int eventType;

    public KwaiMessageDatabaseChangedEvent(int eventType) {
        this.eventType = eventType;
    }

    public void setChangedTargetSet(HashSet<ChatTarget> changedTargetSet) {
        this.changedTargetSet = changedTargetSet;
    }

    public void setChangedMessageList(List<KwaiMsg> changedMessageList) {
        this.changedMessageList = changedMessageList;
    }

    public HashMap<ChatTarget, Integer> getTargetUnreadCountMap() {
        return targetUnreadCountMap;
    }

    public void setTargetUnreadCountMap(HashMap<ChatTarget, Integer> targetUnreadCountMap) {
        this.targetUnreadCountMap = targetUnreadCountMap;
    }

    public HashSet<ChatTarget> getChangedTargetSet() {
        return changedTargetSet;
    }

    public boolean isInsertEvent() {
        return EVENT_TYPE_INSERT == eventType;
    }

    public boolean isDeleteEvent() {
        return EVENT_TYPE_DELETE == eventType;
    }

    public boolean isUpdateEvent() {
        return EVENT_TYPE_UPDATE == eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public List<KwaiMsg> getChangedMessageList() {
        return changedMessageList;
    }

    public HashMap<ChatTarget, Integer> getTargetBizUnreadCountMap() {
        return targetBizUnreadCountMap;
    }

    public void setTargetBizUnreadCountMap(HashMap<ChatTarget, Integer> targetBizUnreadCountMap) {
        this.targetBizUnreadCountMap = targetBizUnreadCountMap;
    }
}
