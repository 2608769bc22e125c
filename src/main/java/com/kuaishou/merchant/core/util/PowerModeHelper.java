/*
 * Reports the device's battery-saver state as one of three string constants through one shared
 * instance. getModeName finds the running Application by reflection and asks its PowerManager. It
 * falls back to UNKNOWN whenever either of them cannot be had.
 */
package com.kuaishou.merchant.core.util;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

/** Whether the device is in battery-saver mode. */
public final class PowerModeHelper {
    public static final String MODE_NORMAL = "NORMAL";
    public static final String MODE_POWER_SAVE = "POWER_SAVE";
    public static final String MODE_UNKNOWN = "UNKNOWN";

    private static final PowerModeHelper INSTANCE = new PowerModeHelper();

    private PowerModeHelper() {
    }

    public static PowerModeHelper getInstance() {
        return INSTANCE;
    }

    public String getModeName() {
        Context context = currentApplication();
        PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null here covers both a failed application lookup and a missing power service, so
        // callers get UNKNOWN rather than an exception.
        if (pm == null) {
            return MODE_UNKNOWN;
        }
        return pm.isPowerSaveMode() ? MODE_POWER_SAVE : MODE_NORMAL;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
