// Stand-in for the key-value storage library: opens SharedPreferences files and lists their keys.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    /** The keys stored in the file; empty for none. */
    public static Set<String> getKeys(SharedPreferences preferences) {
        if (preferences == null) {
            return new HashSet<>();
        }
        return new HashSet<>(preferences.getAll().keySet());
    }
}
