package com.kuaishou.merchant.core.util;

import android.app.Activity;

/** App-wide activity helpers under the name the web pages use; see {@link AppUtils2}. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Locks the activity to portrait (skipped on API 26, where translucent activities throw). */
    public static void setPortraitOrientation(Activity activity) {
        AppUtils2.setPortraitOrientation(activity);
    }
}
