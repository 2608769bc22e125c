/*
 * Passes the file name and mode straight to Context.getSharedPreferences. A null context throws
 * NullPointerException here.
 */
package app.resource2;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens SharedPreferences files by name. */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
