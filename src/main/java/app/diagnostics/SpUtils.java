/*
 * Removes a key from the private kwai_logger_sp preferences file.
 */
package app.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static final String PREFS_NAME = "kwai_logger_sp";

    public static void removePreference(Context context, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // apply() updates memory at once and writes to disk in the background, so it returns
        // before the write finishes.
        edit.remove(key).apply();
    }

}
