// Saber debugging kit (outside code): remembers the network proxy the tester chose (type, on/off, address per type) in shared preferences.
package com.kwai.component.saber.ageonmanager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public final class AegonSpManager {
    /** Holder of the store (compiled short name). */
    public static final Holder i = new Holder();

    private static final String PREFS = "saber_aegon_proxy";
    private static final String KEY_TYPE = "last_proxy_type";

    public static final class Holder {
        private final AegonSpManager instance = new AegonSpManager();

        public AegonSpManager a() {
            return instance;
        }
    }

    private AegonSpManager() {
    }

    @Nullable
    private static SharedPreferences prefs() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** The last proxy type chosen; 0 when none. */
    public int c() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(KEY_TYPE, 0);
    }

    /** Whether the proxy of that type was switched on. */
    public boolean h(int type) {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("enabled_" + type, false);
    }

    /** The proxy address saved for that type, "" when none. */
    public String g(int type) {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString("url_" + type, "");
    }

    /** Saves the tester's choice. */
    public void save(int type, boolean enabled, @Nullable String url) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_TYPE, type).putBoolean("enabled_" + type, enabled)
                    .putString("url_" + type, url == null ? "" : url).apply();
        }
    }
}
