package app.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Facts about the running app build. */
public final class AppStateChecker {
    private AppStateChecker() {
    }

    /** Whether the app was built debuggable; false without a context. */
    public static boolean isDebug(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
