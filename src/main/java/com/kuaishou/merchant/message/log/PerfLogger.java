/*
 * Sends performance monitoring records. logPerformance builds JSON from the event name, the IM
 * owner id and any caller params, stores the string as the NetworkBridge "MerchantCSPerformance"
 * tag and writes it to the debug log. A null or empty event sends nothing.
 */
package com.kuaishou.merchant.message.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.account.NetworkBridge;

import app.log.ErrorLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.service2.ServiceRegistry;

public class PerfLogger {
    public static final String TAG = "MsgPerfLogger";

    public static void logPerformance(@Nullable String event, @Nullable Map<String, Object> params) {
        if (PatchProxy.applyVoidTwoRefs(event, params, null, PerfLogger.class, "1")) {
            return;
        }
        if (!TextUtils.isEmpty(event)) {
            JSONObject jsonObject = new JSONObject();
            // A failed put, including one from params, is logged, and the partial object is still
            // sent.
            try {
                jsonObject.put("monitorEvent", event);
                jsonObject.put("ownerId", IMTokenManager.INSTANCE.getOwnerId());
                if (params != null) {
                    // Params are merged last, so a "monitorEvent" or "ownerId" key in params
                    // overwrites the fixed field.
                    putAll(jsonObject, params);
                }
            } catch (Exception e) {
                ErrorLogger.error(TAG, "build params error", e);
            }
            String log = jsonObject.toString();
            ((NetworkBridge) ServiceRegistry.getService(502346458)).setTag("MerchantCSPerformance", log);
            ErrorLogger.debug(TAG, "MerchantCSPerformance,log:" + log);
        }
    }

    /**
     * Puts every entry into the given object and returns that same object; an empty map leaves it
     * unchanged.
     */
    public static JSONObject putAll(JSONObject jsonObject, @NonNull Map<String, Object> map) throws JSONException {
        Object result = PatchProxy.applyTwoRefs(jsonObject, map, null, PerfLogger.class, "2");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        if (!map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
        return jsonObject;
    }
}
