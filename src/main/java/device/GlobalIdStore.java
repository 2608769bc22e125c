package device;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

/**
 * Keeps the device's global id (eGid) once the fingerprint service has handed one out. It is kept
 * in memory and in private preferences, so later launches find it without asking again.
 */
public final class GlobalIdStore {
    private static final String PREFS = "device_global_id";
    private static final String KEY = "global_id";

    private static volatile String sGlobalId;

    private GlobalIdStore() {
    }

    @Nullable
    public static String getGlobalId() {
        if (sGlobalId == null) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                sGlobalId = prefs.getString(KEY, null);
            }
        }
        return sGlobalId;
    }

    public static void setGlobalId(@Nullable String globalId) {
        sGlobalId = globalId;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, globalId).apply();
        }
    }

    @Nullable
    private static SharedPreferences prefs() {
        Application app = App.Companion.requireInstance().getApplication();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
