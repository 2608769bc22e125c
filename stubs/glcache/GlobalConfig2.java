// Stand-in for the storage library's global config: holds the context, debug flag, root folder,
// app version and the factory that opens SharedPreferences for the storage module.
package glcache;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class GlobalConfig2 {
    /** Opens a SharedPreferences file; the app hands one in at start-up. */
    public interface PreferencesFactory {
        SharedPreferences create(Context context, String name, int mode);
    }

    public static Context context;
    public static boolean debug;
    public static File rootPath;
    public static String versionName;
    public static int versionCode;
    public static PreferencesFactory preferencesFactory;

    private GlobalConfig2() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setRootPath(File root) {
        rootPath = root;
    }

    public static void setVersion(String name, int code) {
        versionName = name;
        versionCode = code;
    }

    public static void setPreferencesFactory(PreferencesFactory factory) {
        preferencesFactory = factory;
    }
}
