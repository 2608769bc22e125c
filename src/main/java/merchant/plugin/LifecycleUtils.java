package merchant.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Default handling of the application lifecycle for home-page modules: modules that need nothing
 * at a step forward it here. Only the application context is kept, for modules that ask for it.
 */
public final class LifecycleUtils {

    private static volatile Context appContext;

    private LifecycleUtils() {
    }

    public static void onAppCreate(HomePagePlugin plugin, Application application) {
        if (application != null) {
            appContext = application.getApplicationContext();
        }
    }

    public static void attach(HomePagePlugin plugin, Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void onCreate(HomePagePlugin plugin) {
    }

    public static void onConfigurationChanged(HomePagePlugin plugin, Configuration configuration) {
    }

    public static void onTrimMemory(HomePagePlugin plugin, int level) {
    }

    public static void onLowMemory(HomePagePlugin plugin) {
    }

    /** The application context seen by onAppCreate or attach; null before either. */
    public static Context getAppContext() {
        return appContext;
    }
}
