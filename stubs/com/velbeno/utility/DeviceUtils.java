// Stand-in for the shared device helper library: device class queries.
package com.velbeno.utility;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public final class DeviceUtils {

    /** Devices with less memory than this count as low-end. */
    private static final long LOW_END_TOTAL_MEMORY = 2L * 1024 * 1024 * 1024;

    private DeviceUtils() {
    }

    /** A low-RAM device, or one with less than 2 GB of memory or fewer than 4 cores. */
    public static boolean isLowEndDevice() {
        if (Runtime.getRuntime().availableProcessors() < 4) {
            return true;
        }
        Context context = currentApplication();
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        if (am.isLowRamDevice()) {
            return true;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem > 0 && info.totalMem < LOW_END_TOTAL_MEMORY;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
