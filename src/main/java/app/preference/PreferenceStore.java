package app.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens SharedPreferences files by name, through the app's key-value storage. */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return prefs.PreferenceStore.getSharedPreferences(context, name, mode);
    }
}
