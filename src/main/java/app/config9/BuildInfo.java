package app.config9;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.kuaishou.merchant.core.App;

/** Version and debug flag of the installed app package. */
public final class BuildInfo {

    private BuildInfo() {
    }

    private static Context context() {
        App app = App.Companion.getOrCreateInstance();
        return app == null ? null : app.getApplication();
    }

    /** versionName of the installed package, or "UN_KNOWN" when it can't be read. */
    public static String getVersionName() {
        Context context = context();
        if (context == null) {
            return "UN_KNOWN";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "UN_KNOWN" : info.versionName;
        } catch (Exception e) {
            return "UN_KNOWN";
        }
    }

    /** True for a debuggable build of the app. */
    public static boolean isDebug() {
        Context context = context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
