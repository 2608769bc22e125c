package app.config;

import android.app.Application;
import android.content.Context;

/** Process-wide settings; CONTEXT is the application context (the running application until the app sets it). */
public final class GlobalConfig {
    public static Context CONTEXT = currentApplication();

    private GlobalConfig() {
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
