package guide;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

/** Flags of the in-app guides (whether a guide was already shown), kept in preferences. */
public final class ActivityHolder {

    private static final String PREFS = "merchant_guide_flags";

    private ActivityHolder() {
    }

    @Nullable
    private static SharedPreferences prefs() {
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    /** The stored flag; true when it was never stored. */
    public static boolean getBoolean(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean(key, true);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
