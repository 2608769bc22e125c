/*
 * Reports whether the device is in night mode or power-save mode. It reads the application it gets
 * from ActivityThread.currentApplication by reflection, so callers pass no Context. Both checks
 * answer false when that lookup gives null.
 */
package app.resource2;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;

/** System display and power modes the system bridge reports. */
public final class DimenRes2 {
    private DimenRes2() {
    }

    public static boolean isNightMode() {
        Context context = currentApplication();
        // uiMode packs the night bits together with the UI type bits. A car UI in night mode only
        // equals UI_MODE_NIGHT_YES after masking out the type.
        return context != null
                && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLowPowerMode() {
        Context context = currentApplication();
        PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }

    private static Context currentApplication() {
        try {
            // Any reflective failure, including a LinkageError, becomes null instead of
            // propagating to the caller.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
