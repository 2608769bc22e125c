package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/** Switches of the global config, kept in the "global_config" preferences file. */
public final class NetworkUtils2 {
    static final String PREFS_NAME = "global_config";

    private NetworkUtils2() {
    }

    @Nullable
    private static SharedPreferences prefs() {
        Context context = GlobalConfig2.CONTEXT;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored switch, or defaultValue when none is stored or there is no application yet. */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
