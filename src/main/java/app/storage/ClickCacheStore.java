/*
 * Records, for each logged-in user, which string keys have been clicked. The record is a
 * key-to-boolean map kept in a disk cache under an entry named KEY_PREFIX plus the user id.
 * isClicked answers for one key and hasUnclicked for a list. saveClick changes one key by reading
 * the whole map, updating it and writing it back. Each method first refreshes the shared userId
 * field from the login service, so it works on the map of whoever is logged in at call time. A
 * null id becomes an empty string, so signed-out calls share one entry.
 */
package app.storage;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.account.LoginPlugin;
import cache.DiskCache;
import app.log3.ShopCodebaseLog;
import app.service2.ServiceRegistry;
import util.CollectionUtils2;

import java.util.List;

public class ClickCacheStore {

    public static final String TAG = "AppNewClickCacheSingleTon";

    public static final String STORE_NAME = "KwaishopBSellerNewAppList_KwaishopBSellerNewAppList";

    public static final String KEY_PREFIX = "cache_click_items_key_";

    /**
     * Overwritten at the start of each read and write; it does not fix the instance to one user.
     */
    public String userId;

    public ClickCacheStore() {
    }

    public boolean isClicked(String key) {
        // A PatchProxy result other than the PatchProxyResult.class sentinel is returned in place
        // of running the body; the same check opens each method here.
        Object result = PatchProxy.applyOneRefs(key, this, ClickCacheStore.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        // An empty key counts as already clicked, and the cache is not read.
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        boolean clicked = false;
        try {
            Object obj = DiskCache.get("KwaishopBSellerNewAppList_KwaishopBSellerNewAppList", "disk", KEY_PREFIX + userId);
            // Only a LinkedTreeMap is read; a missing entry or any other stored type leaves the
            // answer false. A null or non-Boolean value for the key throws inside the try, is
            // logged, and also yields false.
            if (obj instanceof LinkedTreeMap) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) obj;
                if (linkedTreeMap.containsKey(key)) {
                    clicked = ((Boolean) linkedTreeMap.get(key)).booleanValue();
                }
            }
        } catch (Exception e) {
            ShopCodebaseLog.errorFormatted("AppNewClickCacheSingleTon", e.toString());
        }
        return clicked;
    }

    public boolean hasUnclicked(List<String> list) {
        Object result = PatchProxy.applyOneRefs(list, this, ClickCacheStore.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A null or empty list has nothing unclicked.
        if (list == null || CollectionUtils2.isEmpty(list)) {
            return false;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        LinkedTreeMap linkedTreeMap = null;
        try {
            Object obj = DiskCache.get("KwaishopBSellerNewAppList_KwaishopBSellerNewAppList", "disk", KEY_PREFIX + userId);
            if (obj instanceof LinkedTreeMap) {
                linkedTreeMap = (LinkedTreeMap) obj;
            }
        } catch (Exception e) {
            ShopCodebaseLog.errorFormatted("AppNewClickCacheSingleTon", e.toString());
        }
        // No readable map means nothing has been clicked yet, so any non-empty list counts as
        // having unclicked keys.
        if (linkedTreeMap == null) {
            return true;
        }
        // Returns true at the first key that is absent, null or false. For example, stored {a:
        // true, b: false} with list [a, b] stops at b and returns true, while list [a] returns
        // false.
        for (String key : list) {
            if (!linkedTreeMap.containsKey(key)) {
                return true;
            }
            if (linkedTreeMap.get(key) == null || !(Boolean) linkedTreeMap.get(key)) {
                return true;
            }
        }
        return false;
    }

    public void saveClick(boolean clicked, String key) {
        if (PatchProxy.isSupport(ClickCacheStore.class) && PatchProxy.applyVoidTwoRefs(clicked, key, this, ClickCacheStore.class, "3")) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (userId == null) {
            userId = "";
        }
        try {
            Object obj = DiskCache.get("KwaishopBSellerNewAppList_KwaishopBSellerNewAppList", "disk", KEY_PREFIX + userId);
            // When a map already exists, only this key changes and the rest of the map is written
            // back.
            if (obj instanceof LinkedTreeMap) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) obj;
                linkedTreeMap.put(key, clicked);
                DiskCache.put("KwaishopBSellerNewAppList_KwaishopBSellerNewAppList", "disk", KEY_PREFIX + userId, linkedTreeMap);
                return;
            }
        } catch (Exception e) {
            ShopCodebaseLog.errorFormatted("AppNewClickCacheSingleTon", e.toString());
        }
        // Reached when no map was stored, another type was stored, or the read or write threw. The
        // entry is then replaced by an object holding just this key, which drops any earlier keys.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, clicked);
        DiskCache.put("KwaishopBSellerNewAppList_KwaishopBSellerNewAppList", "disk", KEY_PREFIX + userId, jsonObject);
    }

    public static ClickCacheStore getInstance() {
        Object result = PatchProxy.apply(null, null, ClickCacheStore.class, "1");
        if (result != PatchProxyResult.class) {
            return (ClickCacheStore) result;
        }
        return ClickCacheHolder.getInstance();
    }

    /**
     * The holder is initialised on first use of INSTANCE and the JVM runs that once, so
     * getInstance hands out a single shared object.
     */
    public static class ClickCacheHolder {
        public static final ClickCacheStore INSTANCE = new ClickCacheStore();

        public static ClickCacheStore getInstance() {
            return INSTANCE;
        }
    }
}
