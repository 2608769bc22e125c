package com.kuaishou.merchant.core.init;

import android.app.Application;
import android.util.Log;

/**
 * Sets up the device-security SDK. That SDK is not part of this build, so it only records the
 * call once.
 */
public final class WeaponInitModule {

    private static final String TAG = "WeaponInitModule";
    private static volatile boolean initialized;

    private WeaponInitModule() {
    }

    public static synchronized void initWeapon(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        Log.i(TAG, "security SDK not available; skipped");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
