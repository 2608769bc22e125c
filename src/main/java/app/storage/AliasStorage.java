/*
 * Keeps boolean flags in one private preferences file and finds the application by calling
 * ActivityThread.currentApplication through reflection, so callers pass no Context. When that
 * lookup fails or yields no Application, putBoolean drops the write and getBoolean returns the
 * caller's default.
 */
package app.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Small flags of the biometric sign-in and of the face check page, kept across launches. */
public final class AliasStorage {
    private static final String FILE = "biometric_alias_storage";

    private AliasStorage() {
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    private static SharedPreferences prefs() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? ((Application) app).getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
