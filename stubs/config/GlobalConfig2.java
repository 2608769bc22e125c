// Stand-in for the global config holder: the application context, debug flag and config keys.
package config;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class GlobalConfig2 {
    private GlobalConfig2() {
    }

    /** The application, or null when read before the application exists. */
    public static Context CONTEXT = currentApplication();

    /** True for a debuggable build. */
    public static boolean DEBUG = CONTEXT != null
            && (CONTEXT.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    /** Preference key of the "statistics enabled" switch. */
    public static final String STAT_ENABLED = "stat_enabled";

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
