/*
 * Caches lists of ControlInfoItem as Gson JSON strings in the "merchant_spb" SharedPreferences
 * file, keyed by id, source and extra. setControlInfo stamps each item's cacheDuration with the
 * clock, serializes the list and stores it under generateKey's key. getControlInfoList rebuilds
 * that same key and parses the string back. getString and putString look up getSharedPreferences
 * on every call and log an error instead of throwing when it returns null. Each method first hands
 * the call to PatchProxy and returns its result whenever that is not PatchProxyResult.class.
 */
package merchant.control;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.kuaishou.bowl.data.center.data.model.ControlInfoItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import config.GlobalConfig;

import java.util.List;

import app.bowl.log.SuperBowlLog;

import json.JsonUtils;

public class MerchantControlCache {
    public static final String PREFS_NAME = "merchant_spb";

    /**
     * The key is the id followed by source and then extra, each appended only when TextUtils.k
     * reports false for it; e.g. source "shop", id 42, extra "v2" gives "42shopv2", and with both
     * skipped it is just "42".
     */
    public static String generateKey(String source, long id, String extra) {
        if (PatchProxy.isSupport(MerchantControlCache.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(source, Long.valueOf(id), extra, null, MerchantControlCache.class, "6");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (String) applyThreeRefs;
            }
        }
        String key = id + "";
        if (!TextUtils.k(source)) {
            key = id + source;
        }
        if (!TextUtils.k(extra)) {
            key = key + extra;
        }
        SuperBowlLog.info("generatorKey: " + key);
        return key;
    }

    public static String getString(String key) {
        Object apply = PatchProxy.applyOneRefs(key, null, MerchantControlCache.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Returns null when preferences are unavailable; an absent key yields the empty string
        // instead.
        if (getSharedPreferences() == null) {
            SuperBowlLog.error("getSharedPreferences failed");
            return null;
        }
        return getSharedPreferences().getString(key, "");
    }

    public static SharedPreferences getSharedPreferences() {
        Object apply = PatchProxy.apply(null, null, MerchantControlCache.class, "7");
        // Mode 0 is Context.MODE_PRIVATE, and the file name is the same value as PREFS_NAME.
        return apply != PatchProxyResult.class ? (SharedPreferences) apply : GlobalConfig.getSharedPreferences(GlobalConfig.appContext, "merchant_spb", 0);
    }

    public static void putString(String key, String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, null, MerchantControlCache.class, "4")) {
            return;
        }
        if (getSharedPreferences() == null) {
            SuperBowlLog.error("getSharedPreferences failed");
        } else {
            getSharedPreferences().edit().putString(key, value).apply();
        }
    }

    public static List<ControlInfoItem> getControlInfoList(String source, long id, String extra) {
        if (PatchProxy.isSupport(MerchantControlCache.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(source, Long.valueOf(id), extra, null, MerchantControlCache.class, "2");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (List) applyThreeRefs;
            }
        }
        String cached = getString(generateKey(source, id, extra));
        if (TextUtils.k(cached)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<ControlInfoItem> element type available
        // to Gson at runtime.
        return (List) JsonUtils.getGson().fromJson(cached, new TypeToken<List<ControlInfoItem>>() {
        }.getType());
    }

    public static void setControlInfo(String source, long id, List<ControlInfoItem> list, String extra) {
        if (PatchProxy.isSupport(MerchantControlCache.class) && PatchProxy.applyVoidFourRefs(source, Long.valueOf(id), list, extra, null, MerchantControlCache.class, "1")) {
            return;
        }
        // A null or empty list leaves any earlier entry under the key untouched.
        if (list == null || list.size() == 0) {
            SuperBowlLog.debug("setControlInfo is null");
            return;
        }
        // Each item's cache duration is stored offset by the current time
        for (ControlInfoItem controlInfoItem : list) {
            // The caller's items are changed in place and the clock is read once per item; e.g.
            // cacheDuration 60000 read at time 1,700,000,000,000 becomes 1,700,000,060,000, and
            // passing the same list again adds the time once more.
            controlInfoItem.cacheDuration += System.currentTimeMillis();
        }
        String json = JsonUtils.getGson().toJson(list);
        if (!TextUtils.k(json)) {
            putString(generateKey(source, id, extra), json);
        } else {
            SuperBowlLog.info("controlStr is null");
        }
    }
}
