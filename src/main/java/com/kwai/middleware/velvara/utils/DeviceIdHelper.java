package com.kwai.middleware.velvara.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Device identifier helpers. */
public final class DeviceIdHelper {

    private DeviceIdHelper() {
    }

    /** "ANDROID_" followed by the system's Android ID, or "ANDROID_UNKNOWN" when there is none. */
    public static String getDeviceId(Context context) {
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
                // unavailable in this process
            }
        }
        return "ANDROID_" + (TextUtils.isEmpty(androidId) ? "UNKNOWN" : androidId);
    }
}
