/*
 * Reports IM message statistics through StatLogger2. Each method gets a parameter map for a
 * KwaiMsg from buildParams, adds event-specific fields and logs the Gson JSON under the given
 * event name. logNotification recovers messages from a notification's extra info, first from a
 * single "kwai_msg" JSON and otherwise from a "kwai_msg_list" array, and logs one event per
 * message; parse failures go to BusinessLogger. logSource logs the current SourceManager source
 * and then clears it.
 */
package com.kuaishou.merchant.message.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.kuaishou.merchant.core.message.MsgStatisticsConstants;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.json.GsonProvider;

import app.util.StatLogger2;

import app.collection.CollectionUtils2;

import app.source.SourceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgStatisticsManager {

    public static final String TAG = "MsgStatisticsManager";

    public static void logMessage(@NonNull String eventName,
                                  @NonNull KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidTwoRefs(eventName, kwaiMsg, null, MsgStatisticsManager.class, "1")) {
            return;
        }
        Map<String, Object> params = buildParams(kwaiMsg);
        StatLogger2.logPair(eventName, GsonProvider.gson.toJson(params));
    }

    public static void logReceive(@NonNull String eventName,
                                  @NonNull KwaiMsg kwaiMsg, boolean isReceive) {
        if (PatchProxy.isSupport(MsgStatisticsManager.class) && PatchProxy.applyVoidThreeRefs(eventName, kwaiMsg, isReceive, null, MsgStatisticsManager.class, "3")) {
            return;
        }
        Map<String, Object> params = buildParams(kwaiMsg);
        // The boolean is sent as 1 or 0.
        params.put("receive", isReceive ? 1 : 0);
        StatLogger2.logPair(eventName, GsonProvider.gson.toJson(params));
    }

    public static void logWithReason(@NonNull String eventName, String reason, @NonNull KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidThreeRefs(eventName, reason, kwaiMsg, null, MsgStatisticsManager.class, "2")) {
            return;
        }
        Map<String, Object> params = buildParams(kwaiMsg);
        // A null or empty reason is sent as "unknown".
        params.put("reason", TextUtils.isEmpty(reason) ? "unknown" : reason);
        StatLogger2.logPair(eventName, GsonProvider.gson.toJson(params));
    }

    public static void logNotification(@NonNull String eventName,
                                       InAppNotification notification, String pageCode) {
        if (PatchProxy.applyVoidThreeRefs(eventName, notification, pageCode, null, MsgStatisticsManager.class, "4")) {
            return;
        }
        // The notification and its extra info are dereferenced without checks. A non-empty
        // "kwai_msg" always returns, so "kwai_msg_list" is read only when that key is empty.
        Map<String, String> extraInfo = notification.getExtraInfo();
        String msg = extraInfo.get("kwai_msg");
        if (!TextUtils.isEmpty(msg)) {
            try {
                Gson gson = GsonProvider.gson;
                KwaiMsg kwaiMsg = gson.fromJson(msg, KwaiMsg.class);
                Map<String, Object> params = buildParams(kwaiMsg);
                // Type 1 marks a single-message notification; type 2 below marks one entry of a
                // list.
                params.put("type", 1);
                params.put("pageCode", pageCode);
                StatLogger2.logPair(eventName, gson.toJson(params));
                return;
            } catch (Exception e) {
                // After a failure here the method returns, so the list key is not tried.
                BusinessLogger.logException(TAG, e);
                return;
            }
        }
        String msgList = extraInfo.get("kwai_msg_list");
        if (!TextUtils.isEmpty(msgList)) {
            try {
                // fromJson 支持是的类型信息不丢失的json解析，也即 泛型
                // TypeToken 帮助开发者捕获类型信息，内部使用了反射api
                List<KwaiMsg> msgs = GsonProvider.gson.fromJson(msgList, new TypeToken<List<KwaiMsg>>() {
                }.getType());
                // A null or empty array logs nothing.
                if (CollectionUtils2.isEmpty(msgs)) {
                    return;
                }
                // If a message fails partway through, the loop stops, and the messages before it
                // stay logged.
                for (KwaiMsg kwaiMsg : msgs) {
                    Map<String, Object> params = buildParams(kwaiMsg);
                    params.put("type", 2);
                    params.put("pageCode", pageCode);
                    StatLogger2.logPair(eventName, GsonProvider.gson.toJson(params));
                }
            } catch (Exception e) {
                BusinessLogger.logException(TAG, e);
            }
        }
    }

    public static void logSource() {
        if (PatchProxy.applyVoid(null, null, MsgStatisticsManager.class, "5")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", SourceManager.getInstance().getSource());
        StatLogger2.logPair(MsgStatisticsConstants.conversationListSource, GsonProvider.gson.toJson(params));
        // Clearing after logging means a source is reported once; a second call logs whatever
        // SourceManager returns after clear.
        SourceManager.getInstance().clear();
    }

    /**
     * Returns a new mutable HashMap so callers can add fields. clientUniqueId joins the client
     * sequence and the sender with "_", so sequence 17 and sender "u1" give "17_u1".
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> buildParams(@NonNull KwaiMsg kwaiMsg) {
        Object result = PatchProxy.applyOneRefs(kwaiMsg, null, MsgStatisticsManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (Map<String, Object>) result;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", kwaiMsg.getSeq());
        params.put("sender", kwaiMsg.getSender());
        params.put("msgType", kwaiMsg.getMsgType());
        params.put("subBiz", kwaiMsg.getSubBiz());
        params.put("clientUniqueId", kwaiMsg.getClientSeq() + "_" + kwaiMsg.getSender());
        return params;
    }
}
