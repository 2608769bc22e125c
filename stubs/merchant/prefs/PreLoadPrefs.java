// Preference store of the shared app framework (outside code): keeps the page-preload record as JSON.
package merchant.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.context.AppContextHolder;

/** Keeps one preload record as JSON in its own preferences file. */
public final class PreLoadPrefs {
    private static final String FILE = "merchant_preload";
    private static final String KEY = "preload_data";
    private static final Gson GSON = new Gson();

    private PreLoadPrefs() {}

    @Nullable
    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored record, or null when none is stored or it cannot be read. */
    @Nullable
    public static <T> T getPreLoadData(Class<T> type) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setPreLoadData(@Nullable Object data) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (data == null) {
            prefs.edit().remove(KEY).apply();
        } else {
            prefs.edit().putString(KEY, GSON.toJson(data)).apply();
        }
    }
}
