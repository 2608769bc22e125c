/*
 * Routes key-value storage calls to one of three backends chosen by a level string, with each call
 * scoped by a namespace. A static map is filled once when the class loads and links the LEVEL
 * strings to memory, disk and list-memory storage instances that every caller shares. Every method
 * except removeValue first offers its arguments to PatchProxy and returns early when the result is
 * not the PatchProxyResult marker class. Otherwise the method looks up the backend and delegates
 * to it. An unrecognised level gives false or null and never throws.
 */
package com.kuaishou.render.engine.storage;

import android.app.Activity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import renderutil.PageKeyUtils;

import tkstorage.DiskStorage;
import tkstorage.ListMemoryStorage;
import tkstorage.MemoryStorage;
import tkstorage.TKStorage;

public class TKStorageManager {
    /**
     * Keyed by the LEVEL strings and populated only in the static block below, so any other key
     * looks up as null.
     */
    public static Map<String, TKStorage> storages;

    static {
        storages = new HashMap<>();
        storages.put(LEVEL.MEMORY, new MemoryStorage());
        storages.put(LEVEL.DISK, new DiskStorage());
        storages.put(LEVEL.LIST_MEMORY, new ListMemoryStorage());
    }

    /**
     * With source retention this annotation is not kept in the compiled class, so nothing at
     * runtime limits callers to these three strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LEVEL {
        String MEMORY = "memory";
        String DISK = "disk";
        String LIST_MEMORY = "list_memory";
    }

    public static boolean putValue(String namespace, String level, String key, Object value) {
        Object result = PatchProxy.applyFourRefs(namespace, level, key, value, null, TKStorageManager.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean)result).booleanValue();
        }
        TKStorage storage = storages.get(level);
        // An unknown level such as "cache" returns false without touching any backend.
        return (storage == null) ? false : storage.put(namespace, key, value);
    }

    public static boolean putValueForActivity(Activity activity, String level, String key, Object value) {
        Object result = PatchProxy.applyFourRefs(activity, level, key, value, null, TKStorageManager.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean)result).booleanValue();
        }
        // The namespace is the page key of the activity, so getValue can read the value back with
        // PageKeyUtils.getPageKey(activity) as the namespace.
        return putValue(PageKeyUtils.getPageKey(activity), level, key, value);
    }

    public static Object getValue(String namespace, String level, String key) {
        Object result = PatchProxy.applyThreeRefs(namespace, level, key, null, TKStorageManager.class, "3");
        if (result != PatchProxyResult.class) {
            return result;
        }
        TKStorage storage = storages.get(level);
        // Returns null both for an unknown level and for a missing key, so callers cannot tell the
        // two apart here.
        return (storage == null) ? null : storage.get(namespace, key);
    }

    public static Object removeValue(String namespace, String level, String key) {
        TKStorage storage = storages.get(level);
        return (storage == null) ? null : storage.remove(namespace, key);
    }

    public static boolean containsValue(String namespace, String level, String key) {
        Object result = PatchProxy.applyThreeRefs(namespace, level, key, null, TKStorageManager.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Boolean)result).booleanValue();
        }
        TKStorage storage = storages.get(level);
        return (storage == null) ? false : storage.contains(namespace, key);
    }

    /**
     * Clears only the memory and list_memory backends for this namespace, so entries in disk
     * storage for the namespace remain.
     */
    public static void clearCache(String namespace) {
        if (PatchProxy.applyVoidOneRefs(namespace, null, TKStorageManager.class, "8")) {
            return;
        }
        storages.get("memory").clear(namespace);
        storages.get("list_memory").clear(namespace);
    }
}
