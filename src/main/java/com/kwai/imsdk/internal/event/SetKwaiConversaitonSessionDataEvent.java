/*
 * Bundles session parameters keyed by chat target for one category, with a flag saying whether a
 * database change event should follow; the constructor sets all three, though the public fields
 * can still be reassigned.
 */
package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.internal.data.SessionParam;

import java.util.HashMap;

/**
 * 设置会话数据
 */
public class SetKwaiConversaitonSessionDataEvent extends BizEvent {
    public boolean needNotifyDBEvent;
    public int categoryId;

    public HashMap<ChatTarget, SessionParam> getSessionParamHashMap() {
        return sessionParamHashMap;
    }

    /**
     * Holds the caller's map itself, so changes made to it later are visible to whoever handles
     * this event.
     */
    public HashMap<ChatTarget, SessionParam> sessionParamHashMap = null;

    public SetKwaiConversaitonSessionDataEvent(HashMap<ChatTarget, SessionParam> sessionParamHashMap, boolean needNotifyDBEvent, int categoryId) {
        this.sessionParamHashMap = sessionParamHashMap;
        this.needNotifyDBEvent = needNotifyDBEvent;
        this.categoryId = categoryId;
    }

    public boolean isNeedNotifyDBEvent() {
        return needNotifyDBEvent;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
