package common;

import android.content.Context;

/** The application context shared by the UI helpers; set once at start-up. */
public final class GlobalConfig2 {
    public static Context appContext;

    private GlobalConfig2() {}

    /** Stores the application context. */
    public static void init(Context ctx) {
        appContext = ctx == null ? null : ctx.getApplicationContext();
    }
}
