package common;

import android.content.Context;

/** The application context, installed once at start for code that has no context of its own. */
public final class GlobalConfig {

    public static Context context;
    public static Context CONTEXT;

    private GlobalConfig() {
    }

    public static void init(Context appContext) {
        Context c = appContext == null ? null : appContext.getApplicationContext();
        context = c == null ? appContext : c;
        CONTEXT = context;
    }
}
