/*
 * Reports a performance event as one JSON object to the statistics reporter under
 * "MerchantCSPerformance" and also writes it to the info log. The object holds the event key as
 * monitorEvent, the current user id as ownerId, and any params merged in at top level. A null or
 * empty key drops the event and logs nothing.
 */
package com.kuaishou.merchant.message.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.service.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import merchant.plugin.StatisticsReporter;

import account.UserInfoHolder;

import logging.Logger2;

public class MsgPerfLogger {

    public static final String LOG_TAG = "MsgPerfLogger";

    public static void logPerformance(@Nullable String key, @Nullable Map<String, Object> params) {
        if (PatchProxy.applyVoidTwoRefs(key, params, null, MsgPerfLogger.class, "1")) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("monitorEvent", key);
            // The owner id comes from the user info holder at the time of the call.
            jsonObject.put("ownerId", UserInfoHolder.INSTANCE.getUserId());
            if (params != null) {
                // Params go into the same object, so a param named "monitorEvent" or "ownerId"
                // overwrites the value set above.
                mergeParams(jsonObject, params);
            }
        } catch (Exception e) {
            // A build error is logged, and the partly filled object is still reported.
            Logger2.logException(LOG_TAG, "build params error", e);
        }
        String log = jsonObject.toString();
        ((StatisticsReporter) ServiceLocator.get(502346458)).logEvent("MerchantCSPerformance", log);
        Logger2.logInfo(LOG_TAG, "MerchantCSPerformance,log:" + log);
    }

    /**
     * Writes into paramsJson in place and returns that same object; an empty map leaves it
     * unchanged.
     */
    public static JSONObject mergeParams(JSONObject paramsJson, @NonNull Map<String, Object> params) throws JSONException {
        Object apply = PatchProxy.applyTwoRefs(paramsJson, params, null, MsgPerfLogger.class, "2");
        if (apply != PatchProxyResult.class) {
            return (JSONObject) apply;
        }
        if (!params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                paramsJson.put(entry.getKey(), entry.getValue());
            }
        }
        return paramsJson;
    }
}
