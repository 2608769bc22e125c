// Stand-in for the script-view engine's resource lookup: resolves resource names in the app's package.
package com.zalnedex.core.utility;

import android.content.Context;
import android.text.TextUtils;

public final class ResourceUtil {

    private static volatile Context sContext;

    private ResourceUtil() {
    }

    /** Sets the context used for lookups; without it the current application is used. */
    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /** The id of resource name of the given type (e.g. "drawable"), 0 when there is none. */
    public static int getResourceId(String name, String type, String packageName) {
        return getIdentifier(name, type, packageName);
    }

    /** The id of resource name of the given type in packageName (null: the app), 0 when none. */
    public static int getIdentifier(String name, String type, String packageName) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        try {
            return context.getResources().getIdentifier(name, type, pkg);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Context context() {
        Context context = sContext;
        if (context != null) {
            return context;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                sContext = (Context) app;
                return sContext;
            }
        } catch (Exception ignored) {
            // no application yet
        }
        return null;
    }
}
