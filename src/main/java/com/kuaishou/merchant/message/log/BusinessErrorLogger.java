/*
 * Builds a JSON error record and sends it both to the statistics reporter as
 * "ClientBusinessErrorLog" and to the local logger. The record holds business, biz, tag and msg,
 * plus optional params. logMessage, logThrowable and logErrorWithThrowable all pass null params
 * into logBusinessError. When a throwable comes with an empty message, its toString becomes msg.
 * Otherwise the throwable text and up to ten stack frames are added to a copy of params. JSON
 * build errors are swallowed, so a record, possibly partial, is still reported.
 */
package com.kuaishou.merchant.message.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import app.service.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import merchant.plugin.StatisticsReporter;

import locallog.LocalLogger;

public class BusinessErrorLogger {

    /**
     * These fixed values are written into every record.
     */
    public static final String BUSINESS_NAME = "KwaiShop";
    public static final String BIZ_NAME = "merchantIM";

    public static void logMessage(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, BusinessErrorLogger.class, "1")) {
            return;
        }
        logBusinessError(tag, msg, null, null);
    }

    public static void logThrowable(@Nullable String tag, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(tag, throwable, null, BusinessErrorLogger.class, "2")) {
            return;
        }
        // Passing "" makes logBusinessError use throwable.toString() as msg and skip the stack
        // trace.
        logBusinessError(tag, "", null, throwable);
    }

    public static void logErrorWithThrowable(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, null, BusinessErrorLogger.class, "3")) {
            return;
        }
        logBusinessError(tag, msg, null, throwable);
    }

    public static void logBusinessError(@Nullable String tag, @Nullable String msg,
                                        @Nullable Map<String, Object> params, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidFourRefs(tag, msg, params, throwable, null, BusinessErrorLogger.class, "6")) {
            return;
        }
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null tag or msg is left out of
        // the record.
        try {
            json.put("business", BUSINESS_NAME);
            json.put("biz", BIZ_NAME);
            json.put("tag", tag);
            if (throwable != null) {
                // For example, msg "" with IOException("x") gives msg "java.io.IOException: x" and
                // adds no params.
                if (TextUtils.isEmpty(msg)) {
                    msg = throwable.toString();
                } else {
                    if (params == null) {
                        params = new HashMap<>(4);
                    } else {
                        // Copying keeps the caller's map unchanged when the throwable entries are
                        // added.
                        params = new HashMap<>(params);
                    }
                    params.put("Throwable", throwable.toString());
                    // The stack trace is stored as a nested JSON object, not as a string.
                    params.put("StackTrace", stackTraceToJson(throwable));
                }
            }
            json.put("msg", msg);
            if (params != null) {
                json.put("params", mapToJson(params));
            }
        } catch (Exception ignored) {
        }
        // This runs even after a swallowed exception, so whatever fields were set are still
        // reported.
        String log = json.toString();
        // error日志上报
        ((StatisticsReporter) ServiceLocator.get(502346458)).logEvent("ClientBusinessErrorLog", log);
        // The local log gets the same JSON text together with the original throwable.
        LocalLogger.log(tag, log, throwable);
    }

    /**
     * Each entry is copied as is; a null key or a non-finite number makes put throw JSONException,
     * which logBusinessError swallows.
     */
    public static JSONObject mapToJson(@NonNull Map<String, Object> params) throws JSONException {
        Object apply = PatchProxy.applyOneRefs(params, null, BusinessErrorLogger.class, "7");
        if (apply != PatchProxyResult.class) {
            return (JSONObject) apply;
        }
        JSONObject json = new JSONObject();
        if (!params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    public static JSONObject stackTraceToJson(@NonNull Throwable throwable) {
        Object apply = PatchProxy.applyOneRefs(throwable, null, BusinessErrorLogger.class, "8");
        if (apply != PatchProxyResult.class) {
            return (JSONObject) apply;
        }
        JSONObject json = new JSONObject();
        try {
            StackTraceElement[] stackTraceArray = throwable.getStackTrace();
            // Keys run "1" to "10" at most; a 25-frame trace yields ten entries, each "at "
            // followed by the frame's toString.
            int maxStackNum = 10;
            for (int i = 0; i < stackTraceArray.length; i++) {
                StackTraceElement element = stackTraceArray[i];
                if (i >= maxStackNum) {
                    break;
                }
                json.put(String.valueOf(i + 1), "at " + element);
            }
        } catch (Throwable ignored) {
        }
        return json;
    }
}
