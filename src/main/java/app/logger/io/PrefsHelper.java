/*
 * Keeps integer flags in one private SharedPreferences file named NAME, so getInt and putInt
 * always read and write the same store.
 */
package app.logger.io;

import android.content.Context;

/** Integer flags of the log directory handling, kept in private preferences. */
public final class PrefsHelper {
    private static final String NAME = "log_directory_prefs";

    private PrefsHelper() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later getInt already sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
