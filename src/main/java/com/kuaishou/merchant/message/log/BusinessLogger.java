/*
 * Builds merchant IM business error logs. Every entry point funnels into report, which wraps the
 * tag, message and optional params in JSON stamped with fixed business and biz names. It then
 * passes the string both to a NetworkBridge tag and to ShopCodebaseLog.error. When a throwable
 * arrives with a non-empty message, its string and up to ten stack frames go into a copy of
 * params; with an empty message, the throwable's string becomes the message instead.
 */
package com.kuaishou.merchant.message.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.NetworkBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.service2.ServiceRegistry;

public class BusinessLogger {

    /**
     * These fixed values are written under "business" and "biz" in every report.
     */
    public static final String BUSINESS = "KwaiShop";

    public static final String BIZ = "merchantIM";

    public static void logMessage(@Nullable String tag, @Nullable String message) {
        // applyVoidTwoRefs returns true when a replacement handled the call, and then the body is
        // skipped; the other entry points follow the same pattern.
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, BusinessLogger.class, "1")) {
            return;
        }
        report(tag, message, null, null);
    }

    public static void logException(@Nullable String tag, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(tag, throwable, null, BusinessLogger.class, "2")) {
            return;
        }
        // An empty message makes report use the throwable's string as msg and add no stack trace.
        report(tag, "", null, throwable);
    }

    public static void logError(@Nullable String tag, @Nullable String message,
                                @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, throwable, null, BusinessLogger.class, "3")) {
            return;
        }
        report(tag, message, null, throwable);
    }

    public static void report(@Nullable String tag, @Nullable String message,
                              @Nullable Map<String, Object> params, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(tag, message, params, throwable, null, BusinessLogger.class, "6")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // A JSONException leaves a partly filled object that is still sent. Putting a null tag or
        // message removes that key instead of failing.
        try {
            jsonObject.put("business", BUSINESS);
            jsonObject.put("biz", BIZ);
            jsonObject.put("tag", tag);
            if (null != throwable) {
                if (!TextUtils.isEmpty(message)) {
                    // A new map is built even when params are given, so report does not change the
                    // caller's map.
                    if (null == params) {
                        params = new HashMap<>(4);
                    } else {
                        params = new HashMap<>(params);
                    }
                    params.put("Throwable", throwable.toString());
                    params.put("StackTrace", stackTraceToJson(throwable));
                } else {
                    // With no message, throwable.toString(), which gives the class name and any
                    // detail message, becomes msg.
                    message = throwable.toString();
                }
            }
            jsonObject.put("msg", message);
            if (null != params) {
                jsonObject.put("params", toJson(params));
            }
        } catch (Exception e) {
        }
        // The same string goes to both sinks, and the throwable is also passed to the shop log.
        String log = jsonObject.toString();
        ((NetworkBridge) ServiceRegistry.getService(502346458)).setTag("ClientBusinessErrorLog", log);
        app.log3.ShopCodebaseLog.error(tag, log, throwable);
    }

    /**
     * Copies each entry into a new JSONObject, putting the values without conversion; an empty map
     * gives an empty object.
     */
    public static JSONObject toJson(@NonNull Map<String, Object> map) throws JSONException {
        Object result = PatchProxy.applyOneRefs(map, null, BusinessLogger.class, "7");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject jsonObject = new JSONObject();
        if (!map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
        return jsonObject;
    }

    public static JSONObject stackTraceToJson(@NonNull Throwable throwable) {
        Object result = PatchProxy.applyOneRefs(throwable, null, BusinessLogger.class, "8");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject jsonObject = new JSONObject();
        // If anything fails, the frames gathered so far are still returned.
        try {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            int count = 0;
            // Keys are 1-based positions: a trace of 25 frames yields keys "1" to "10", each
            // holding "at " followed by the frame's text.
            for (StackTraceElement traceElement : stackTrace) {
                // 最多只取前10条异常信息
                if (count >= 10) {
                    break;
                }
                jsonObject.put(String.valueOf(++count), "at " + traceElement);
            }
        } catch (Throwable t) {
        }
        return jsonObject;
    }
}
