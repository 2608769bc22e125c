// Stand-in for the key-value storage library: opens SharedPreferences files by name.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences getSharedPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }
}
