package common;

import android.content.Context;

/** The application context shared by the UI helpers; set once at start-up. */
public final class GlobalConfig2 {
    public static Context appContext;
    public static Context context;

    private GlobalConfig2() {}

    /** Stores the application context under both names. */
    public static void init(Context ctx) {
        Context app = ctx == null ? null : ctx.getApplicationContext();
        appContext = app;
        context = app;
    }
}
