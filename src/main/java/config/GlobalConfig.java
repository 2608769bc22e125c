/*
 * Holds a process-wide context, filled at class load with the running Application found by
 * reflection, and opens named preference files from a given context.
 */
package config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Process-wide settings: the application context (the running application until the app sets it). */
public final class GlobalConfig {
    public static Context appContext = currentApplication();

    private GlobalConfig() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    private static Context currentApplication() {
        try {
            // Reflection on the hidden ActivityThread; any failure, including a missing class or
            // method, leaves appContext null.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
