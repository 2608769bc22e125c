/*
 * Handles five storage and page actions for a bridge. It reads, writes and removes entries in
 * TKStorageManager under a per-page storage key, posts events to EventCenter, and finishes the
 * page's activity. invokeSync matches the action name and calls one handler. The storage and
 * publish handlers parse the JSON data into a map, check for the keys they need, and return null
 * when a key is missing or anything throws. The storage key is set either by the String
 * constructor or, on first use, from the activity through PageKeyUtils. invoke does nothing and
 * returns null, so callers must use invokeSync, as the factory's handler does.
 */
package app.zalnedex;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.render.engine.storage.TKStorageManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import jsbridge.ContinuationCallback;

import app.bowl.log.SuperBowlLog;
import app.util5.MapUtils;
import com.kuaishou.krn.event.EventCenter;
import renderutil.PageKeyUtils;
import json.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StorageBridge implements NativeBridge {
    /**
     * Held weakly, so get() may return null once the activity is collected, and every use checks
     * for that first.
     */
    public WeakReference<Activity> activityRef;
    public String pageKey;
    /**
     * Every storage entry is namespaced by this key, and while it is null or empty the storage
     * actions return null without touching storage.
     */
    public String storageKey;

    /**
     * canHandle checks this list, so it must name exactly the actions that invokeSync dispatches,
     * including their case.
     */
    public List<String> supportedActions = Arrays.asList(new String[]{"setStorage", "getStorage", "publish", "removeStorage", "closePage"});
    public static final String ACTION_JS2_NATIVE = "js2Native";
    public static final String EMPTY_STRING = "";
    public static final String KEY_ACTION = "action";
    public static final String KEY_ACTION_TYPE = "actionType";
    public static final String KEY_DATA = "data";
    public static final String KEY_KEY = "key";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_VALUE = "value";

    /**
     * This constructor leaves storageKey null until the first invokeSync resolves it from the
     * activity.
     */
    public StorageBridge(Activity activity, String key) {
        this.activityRef = new WeakReference<>(activity);
        this.pageKey = key;
    }

    @Override
    public Object invokeSync(String action, @Nullable String data) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(action, data, this, StorageBridge.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return applyTwoRefs;
        }
        // The storage key is resolved lazily from the page once it is known
        if (this.storageKey == null && this.activityRef != null && this.activityRef.get() != null) {
            // The lookup runs only while the key is still null, so a resolved key is never
            // refreshed, and a null result is retried on the next call.
            this.storageKey = PageKeyUtils.getPageKey(this.activityRef.get());
        }
        if ("setStorage".equals(action)) {
            return setStorage(data);
        }
        if ("getStorage".equals(action)) {
            return getStorage(data);
        }
        if ("removeStorage".equals(action)) {
            return removeStorage(data);
        }
        if ("publish".equals(action)) {
            return publish(data);
        }
        if ("closePage".equals(action)) {
            return closePage();
        }
        // An unknown action returns null, the same as a handler that fails, so the two cases look
        // the same to the caller.
        return null;
    }

    @Override
    public boolean canHandle(String action) {
        Object applyOneRefs = PatchProxy.applyOneRefs(action, this, StorageBridge.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return this.supportedActions.contains(action);
    }

    public final Object closePage() {
        Object apply = PatchProxy.apply(null, this, StorageBridge.class, "2");
        if (apply != PatchProxyResult.class) {
            return apply;
        }
        // Returns null whether or not an activity was finished.
        if (this.activityRef == null || this.activityRef.get() == null) {
            return null;
        }
        this.activityRef.get().finish();
        return null;
    }

    public final Object getStorage(String data) {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, this, StorageBridge.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return applyOneRefs;
        }
        try {
            // For example, data {"level":"L","key":"k"} returns the stored value for (storageKey,
            // "L", "k"), and a non-string level or key throws ClassCastException, which ends in
            // null.
            Map<String, Object> map = JsonUtils.fromJson(data, Map.class);
            if (!map.containsKey("level") || !map.containsKey("key") || TextUtils.isEmpty(this.storageKey)) {
                return null;
            }
            String level = (String) map.get("level");
            String key = (String) map.get("key");
            return TKStorageManager.getValue(this.storageKey, level, key);
        } catch (Exception e) {
            // The caught exception is not passed to the log, so only the message is recorded.
            SuperBowlLog.errorWithData("getStorage error", MapUtils.toMap(new String[0], new String[0]));
            return null;
        }
    }

    public final Object publish(String data) {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, this, StorageBridge.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return applyOneRefs;
        }
        try {
            Map map = JsonUtils.fromJson(data, Map.class);
            // Both "actionType" and "action" are required, while "data" is optional and becomes
            // null if it is absent or a JSON null. A non-map value throws and is logged.
            if (map.containsKey("actionType") && map.containsKey("action")) {
                String type = (String) map.get("actionType");
                String actionJ2 = (String) map.get("action");
                Map actionObj = (Map) map.get("data");
                if (TextUtils.equals(type, "")) {
                    return null;
                }
                // For example, {"actionType":"js2Native","action":"refresh","data":{...}} posts
                // "refresh" with that map, and any other type is dropped. Every path returns null.
                if (TextUtils.equals(type, "js2Native")) {
                    EventCenter.getInstance().post(actionJ2, actionObj);
                    return null;
                }
            }
            return null;
        } catch (Exception e) {
            SuperBowlLog.errorWithData("publish error", MapUtils.toMap(new String[0], new String[0]));
            return null;
        }
    }

    public final Object removeStorage(String data) {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, this, StorageBridge.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return applyOneRefs;
        }
        try {
            Map<String, Object> map = JsonUtils.fromJson(data, Map.class);
            if (!map.containsKey("level") || !map.containsKey("key") || TextUtils.isEmpty(this.storageKey)) {
                return null;
            }
            String level = (String) map.get("level");
            String key = (String) map.get("key");
            // Returns whatever removeValue returns, unchanged.
            return TKStorageManager.removeValue(this.storageKey, level, key);
        } catch (Exception e) {
            SuperBowlLog.errorWithData("remove error", MapUtils.toMap(new String[0], new String[0]));
            return null;
        }
    }

    public final Object setStorage(String data) {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, this, StorageBridge.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return applyOneRefs;
        }
        try {
            Map<String, Object> map = JsonUtils.fromJson(data, Map.class);
            if (!map.containsKey("level") || !map.containsKey("key") || TextUtils.isEmpty(this.storageKey)) {
                return null;
            }
            String level = (String) map.get("level");
            String key = (String) map.get("key");
            // A missing "value" key passes null to putValue.
            boolean isSetStorageSuccess = TKStorageManager.putValue(this.storageKey, level, key, map.get("value"));
            if (!isSetStorageSuccess) {
                return null;
            }
            // "success" is returned only when putValue reports true; a false result gives null.
            return "success";
        } catch (Exception e) {
            SuperBowlLog.errorWithData("setStorage error", MapUtils.toMap(new String[0], new String[0]));
            return null;
        }
    }

    /**
     * With a fixed storage key and no activity, closePage and the lazy key lookup do nothing.
     */
    public StorageBridge(String key) {
        this.storageKey = key;
    }

    @Override
    public Object invoke(String action, String data, ContinuationCallback continuationCallback) {
        // Always returns null and never calls the callback.
        return NoOpBridge.invokeNoOp(this, action, data, continuationCallback);
    }
}
