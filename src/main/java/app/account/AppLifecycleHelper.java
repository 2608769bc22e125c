/*
 * Static counterparts of the AppLifecycle callbacks that take the component as their first
 * argument. Every body is empty, so calling them has no effect on the component or the
 * application.
 */
package app.account;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Default no-op implementations of the {@link AppLifecycle} callbacks.
 */
public final class AppLifecycleHelper {

    public static void attachContext(AppLifecycle component, Context context) {
    }

    public static void onConfigChanged(AppLifecycle component, Configuration config) {
    }

    public static void onAppCreate(AppLifecycle component, Application app) {
    }

    public static void handleLowMemory(AppLifecycle component) {
    }

    public static void handleTerminate(AppLifecycle component) {
    }

    public static void handleTrimMemory(AppLifecycle component, int level) {
    }
}
