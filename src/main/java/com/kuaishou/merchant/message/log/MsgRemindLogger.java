/*
 * Records message-reminder events as JSON with an "event" field, writes each to the debug log and
 * sends it to StatLogger2 under MerchantCSMsgRemind. Receipt events are sent only when the
 * "enableLogReceiveMessage" switch is on, while cancel and remind events are sent on every call.
 * Cancel events also carry a reasonType taken from CancelType.
 */
package com.kuaishou.merchant.message.log;

import com.kwai.robust.PatchProxy;

import app.config2.SwitchConfigManagerImpl;

import app.log.ErrorLogger;

import app.util.StatLogger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class MsgRemindLogger {
    public static final String TAG = "MsgRemindLogger";

    public static void logReceiveMessage() {
        if (PatchProxy.applyVoid(null, null, MsgRemindLogger.class, "1")) {
            return;
        }
        // The switch defaults to false, so receipts are not sent unless the config enables them;
        // the debug line is written either way.
        boolean enableLog = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableLogReceiveMessage", false);
        ErrorLogger.debug(TAG, "logReceiveMessage,enableLog:" + enableLog);
        if(!enableLog) return;

        JSONObject jsonObject = new JSONObject();
        // A failed put is logged, and the object built so far is still sent.
        try {
            jsonObject.put("event", "receiveMessage");
        } catch (Exception e) {
            ErrorLogger.error(TAG, "build params error", e);
        }
        String log = jsonObject.toString();
        ErrorLogger.debug(TAG, "logReceiveMessage:" + log);
        StatLogger2.logPair("MerchantCSMsgRemind", log);
    }

    public static void logCancelRemind(@CancelType int cancelType) {
        // The replacement is tried only when PatchProxy.isSupport is true, and a true result skips
        // the body.
        if (PatchProxy.isSupport(MsgRemindLogger.class) && PatchProxy.applyVoidOneRefs(cancelType, null, MsgRemindLogger.class, "2")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", "cancelRemind");
            jsonObject.put("reasonType", cancelType);
        } catch (Exception e) {
            ErrorLogger.error(TAG, "build params error", e);
        }
        String log = jsonObject.toString();
        ErrorLogger.debug(TAG, "logCancelMessageRemind:" + log);
        StatLogger2.logPair("MerchantCSMsgRemind", log);
    }

    public static void logRemind() {
        if (PatchProxy.applyVoid(null, null, MsgRemindLogger.class, "3")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", "remind");
        } catch (Exception e) {
            ErrorLogger.error(TAG, "build params error", e);
        }
        String log = jsonObject.toString();
        ErrorLogger.debug(TAG, "logRemind:" + log);
        StatLogger2.logPair("MerchantCSMsgRemind", log);
    }

    /**
     * Source retention discards the annotation at compile time; the ints it declares are the
     * values sent as reasonType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CancelType {
        //相同对象
        public static final int SAME_TARGET = 1;

        //开关关闭
        public static final int SWITCH_IS_CLOSED = 2;
    }
}
