// Stand-in for the key-value storage library's alias store: keeps which generated key-store alias stands for which logical key name.
package prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class AliasStorage {
    private static final String FILE = "keystore_alias_storage";

    private AliasStorage() {
    }

    public static void put(String name, String alias) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(name, alias).apply();
        }
    }

    public static String get(String name, String defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getString(name, defaultValue);
    }

    public static void remove(String name) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(name).apply();
        }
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
