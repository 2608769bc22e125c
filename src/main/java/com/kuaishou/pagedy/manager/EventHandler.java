package com.kuaishou.pagedy.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.render.engine.communication.SPB;

import java.io.Serializable;

import app.bowl.log.SuperBowlLog;

import helper.GsonHelper;

import json.JsonUtils;

import live.watch.PageConfig;

/**
 * Handles the events the components of a dynamic page send to the page root (the
 * {@link PageSubscriptions#ROOT_EVENT_KEY} subscription). An event names its type and data, in the
 * shape of the calls {@link MethodHandler} reads; the root passes it on as a page event of that
 * type under the page's id, so every subscriber of the page hears it.
 */
public class EventHandler {

    public void handle(@Nullable PageConfig pageConfig, @Nullable String pageId, @Nullable String data) {
        // A released page (no config left) or a page without an id has no one to pass the event to.
        if (pageConfig == null || TextUtils.isEmpty(pageId) || TextUtils.isEmpty(data)) {
            return;
        }
        EventData eventData = null;
        try {
            eventData = JsonUtils.fromJson(data, EventData.class);
        } catch (Exception e) {
            SuperBowlLog.error("EventHandler handle error: " + e.getMessage());
        }
        // An event of the root's own type is not passed on, so it cannot come back to the root.
        if (eventData == null || TextUtils.isEmpty(eventData.type)
                || PageSubscriptions.ROOT_EVENT_KEY.equals(eventData.type)) {
            return;
        }
        String eventJson = eventData.data == null ? null : GsonHelper.toJson(eventData.data);
        SPB.Event.INSTANCE.dispatchEventInner(eventData.type, pageId, null, null, eventJson, false, false, false);
    }

    public static final class EventData implements Serializable {
        public String type;
        public Object data;
    }
}
