// App-version helper of the shared app framework (outside code): the installed version name.
package version;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.context.AppContextHolder;

/** The app's version name from the package manager; "" when it cannot be read. */
public final class VersionHelper {
    private VersionHelper() {}

    public static String getVersion() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
