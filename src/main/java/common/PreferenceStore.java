package common;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the app's SharedPreferences files. */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    /** The preferences file of this name, opened with the given Context mode. */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
