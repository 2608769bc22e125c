package cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.merchant.core.App;

/**
 * Small values kept on disk as JSON, grouped by namespace. A value read back is what Gson makes of
 * the JSON: maps for objects, lists for arrays, doubles for numbers. The type argument names the
 * storage tier; both tiers are kept on disk here.
 */
public final class DiskCache {
    private static final Gson GSON = new Gson();

    private DiskCache() {
    }

    @Nullable
    private static SharedPreferences store(String namespace) {
        Application app = App.Companion.requireInstance().getApplication();
        return app == null ? null : app.getSharedPreferences("disk_cache_" + namespace, Context.MODE_PRIVATE);
    }

    @Nullable
    public static Object get(String namespace, String type, String key) {
        SharedPreferences prefs = store(namespace);
        String json = prefs == null ? null : prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, Object.class);
    }

    /** Stores the value as JSON; null removes the key. */
    public static void put(String namespace, String type, String key, @Nullable Object value) {
        SharedPreferences prefs = store(namespace);
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, GSON.toJson(value)).apply();
        }
    }
}
