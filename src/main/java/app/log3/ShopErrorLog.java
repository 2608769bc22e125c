/*
 * Builds a JSON error record (business, biz, tag, msg, optional params) and sends it three ways:
 * to a NetworkBridge service as the "ClientBusinessErrorLog" tag, through ShopCodebaseLog.error,
 * and to the real-time log plugin under the biz name with the plain message. The public helpers
 * all funnel into logEvent with biz "MerchantShop"; toJsonParams and stackTraceToJson turn a
 * params map and the top stack frames into nested JSON.
 */
package app.log3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.pluginInterface.IMerchantRealTimeLogPlugin;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.NetworkBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.service2.ServiceRegistry;

public class ShopErrorLog {
    public static final String businessName = "KwaiShop";
    public static final String defaultTag = "MerchantShop";

    public static void logEvent(@Nullable String biz, @Nullable String tag, @Nullable String msg, @Nullable Map<String, Object> params, @Nullable Throwable throwable) {
        // The && means the argument array is built only when PatchProxy.isSupport says the class
        // can be taken over.
        if (PatchProxy.isSupport(ShopErrorLog.class) && PatchProxy.applyVoid(new Object[]{biz, tag, msg, params, throwable}, null, ShopErrorLog.class, "7")) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // org.json removes a key when put is given null, so a null biz, tag or msg is left out
            // of the record.
            json.put("business", "KwaiShop");
            json.put("biz", biz);
            json.put("tag", tag);
            if (throwable != null) {
                // An empty msg is replaced by throwable.toString() and no stack trace is attached;
                // logException always takes this path since it passes "". Otherwise msg is kept
                // and the throwable text and top frames go into params.
                if (TextUtils.isEmpty(msg)) {
                    msg = throwable.toString();
                } else {
                    if (params == null) {
                        params = new HashMap<>(4);
                    } else {
                        // Copies the caller's map so adding the two keys never modifies it.
                        params = new HashMap<>(params);
                    }
                    params.put("Throwable", throwable.toString());
                    params.put("StackTrace", stackTraceToJson(throwable));
                }
            }
            json.put("msg", msg);
            if (params != null) {
                json.put("params", toJsonParams(params));
            }
        } catch (Exception ignored) {
        }
        // A JSONException above is swallowed, so a partly built record is still sent.
        String jsonString = json.toString();
        ((NetworkBridge) ServiceRegistry.getService(502346458)).setTag("ClientBusinessErrorLog", jsonString);
        ShopCodebaseLog.error(tag, jsonString, throwable);
        ((IMerchantRealTimeLogPlugin) ServiceRegistry.getService(118654688)).log("E", biz, tag, msg, throwable);
    }

    public static void logException(@Nullable String tag, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(tag, throwable, null, ShopErrorLog.class, "3")) {
            return;
        }
        logEvent("MerchantShop", tag, "", null, throwable);
    }

    public static void logFormatted(@Nullable String tag, @Nullable String msg, @Nullable Object... args) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, args, null, ShopErrorLog.class, "6")) {
            return;
        }
        // Joins non-null args with commas, adding one after each non-null arg that is not last by
        // index: (1, 2) gives "1,2", (null, 2) gives "2", (1, null) gives "1,". The result becomes
        // msg, or follows it after a colon: "load" with (1, 2) yields "load:1,2".
        if (args != null && args.length > 0) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            while (i < args.length) {
                if (args[i] != null) {
                    builder.append(args[i]);
                    int next = i + 1;
                    if (next < args.length) {
                        builder.append(",");
                    }
                    i = next;
                } else {
                    i++;
                }
            }
            if (TextUtils.isEmpty(msg)) {
                msg = builder.toString();
            } else {
                msg = msg + ":" + builder.toString();
            }
        }
        logEvent("MerchantShop", tag, msg, null, null);
    }

    public static void logMessage(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, ShopErrorLog.class, "1")) {
            return;
        }
        logEvent("MerchantShop", tag, msg, null, null);
    }

    @NonNull
    public static JSONObject toJsonParams(@NonNull Map<String, Object> params) throws JSONException {
        Object result = PatchProxy.applyOneRefs(params, null, ShopErrorLog.class, "8");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject json = new JSONObject();
        if (!params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A JSONException from put propagates; logEvent, the caller here, catches it.
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    public static JSONObject stackTraceToJson(@NonNull Throwable throwable) {
        Object result = PatchProxy.applyOneRefs(throwable, null, ShopErrorLog.class, "9");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject json = new JSONObject();
        try {
            // Keeps at most the top 10 frames, numbered from 1.
            int i = 0;
            for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                if (i >= 10) {
                    break;
                }
                i++;
                json.put(String.valueOf(i), "at " + stackTraceElement);
            }
        } catch (Throwable ignored) {
        }
        return json;
    }

    public static void logError(@Nullable String tag, @Nullable String msg, @Nullable Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, null, ShopErrorLog.class, "4")) {
            return;
        }
        logEvent("MerchantShop", tag, msg, null, throwable);
    }

    public static void logWithParams(@Nullable String tag, @Nullable String msg, @Nullable Map<String, Object> params) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, params, null, ShopErrorLog.class, "5")) {
            return;
        }
        logEvent("MerchantShop", tag, msg, params, null);
    }
}
