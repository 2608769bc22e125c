/*
 * Keeps a string-to-string map that is stored as one JSON string in MerchantCsPreferences' web
 * config. get and put load the map lazily through ensureLoaded. A missing or empty key reads back
 * as "". Each put rewrites the whole serialized map to preferences.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

import app.common.CollectionUtils2;
import app.json.GsonProvider;
import app.registry.ProviderRegistry;
import merchant2.MerchantCsPreferences;

public class KeyValueCache {
    /**
     * Stays null until the first ensureLoaded.
     */
    public ConcurrentHashMap<String, String> cache;

    public KeyValueCache() {
        this.cache = null;
    }

    public static KeyValueCache getInstance() {
        Object result = PatchProxy.apply(null, null, KeyValueCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (KeyValueCache) result;
        }
        // The shared instance comes from ProviderRegistry under a numeric id, not from the
        // constructor.
        return (KeyValueCache) ProviderRegistry.getProvider(491574160);
    }

    public final void ensureLoaded() {
        if (PatchProxy.applyVoid(null, this, KeyValueCache.class, "4")) {
            return;
        }
        // The map is re-read from storage whenever CollectionUtils2.isEmpty reports it empty. get
        // and put call this first so that cache is set before they use it.
        if (CollectionUtils2.isEmpty(this.cache)) {
            this.cache = readFromStorage();
        }
    }

    public String get(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, KeyValueCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        ensureLoaded();
        if (this.cache.containsKey(key)) {
            return this.cache.get(key);
        }
        return "";
    }

    public final ConcurrentHashMap<String, String> readFromStorage() {
        Object result = PatchProxy.apply(null, this, KeyValueCache.class, "5");
        if (result != PatchProxyResult.class) {
            return (ConcurrentHashMap) result;
        }
        ConcurrentHashMap<String, String> newConcurrentHashMap;
        String config = MerchantCsPreferences.getWebConfig();
        if (!TextUtils.isEmpty(config)) {
            try {
                // Parsing uses the raw ConcurrentHashMap type, so Gson does not check that values
                // are strings. {"a":"b"} gives a→b. The JSON literal null gives null, which
                // becomes an empty map. Malformed JSON is caught below and also gives an empty
                // map.
                newConcurrentHashMap = (ConcurrentHashMap) GsonProvider.gson.fromJson(config, new TypeToken<ConcurrentHashMap>() {
                }.getType());
                if (newConcurrentHashMap == null) {
                    return new ConcurrentHashMap();
                }
            } catch (JsonSyntaxException e) {
                newConcurrentHashMap = new ConcurrentHashMap();
            }
        } else {
            newConcurrentHashMap = new ConcurrentHashMap();
        }
        return newConcurrentHashMap;
    }

    public void put(String key, String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, KeyValueCache.class, "2")) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ensureLoaded();
        // ConcurrentHashMap rejects null values, so a null value throws NullPointerException here,
        // before anything is written.
        this.cache.put(key, value);
        // The full map is serialized on every put, so the stored config always mirrors the whole
        // in-memory map.
        MerchantCsPreferences.setWebConfig(GsonProvider.gson.toJson(this.cache));
    }
}
