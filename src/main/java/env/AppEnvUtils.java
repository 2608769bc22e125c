package env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.kuaishou.merchant.core.App;

/** Which environment the app runs in: debuggable builds are test builds. */
public final class AppEnvUtils {

    private AppEnvUtils() {
    }

    public static boolean isTestEnv() {
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
