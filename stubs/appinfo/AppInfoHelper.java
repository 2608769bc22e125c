// Stand-in for the app-info helper of the page framework: the host app's info (channel, build), as the app registered it.
package appinfo;

import app.info.AppInfo;
import app.info.AppInfoHolder;

public final class AppInfoHelper {

    private AppInfoHelper() {
    }

    /** The app info the host registered (see AppInfoHolder). */
    public static AppInfo get() {
        return AppInfoHolder.getAppInfo();
    }
}
