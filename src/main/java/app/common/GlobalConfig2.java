package app.common;

import android.app.Application;
import android.content.Context;

/** Process-wide settings; appContext is the application context (the running application until the app sets it). */
public final class GlobalConfig2 {
    public static Context appContext = currentApplication();

    private GlobalConfig2() {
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
