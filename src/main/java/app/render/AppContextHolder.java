package app.render;

import android.content.Context;

import androidx.annotation.Nullable;

/** Holds the application context the render engine measures and loads with; set at engine init. */
public final class AppContextHolder {

    @Nullable
    private static volatile Context sContext;

    private AppContextHolder() {
    }

    public static void setContext(@Nullable Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The application context; null before the engine was initialised. */
    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
