// Outside code (process-wide settings) under this package's name; the application context is app.common.GlobalConfig2's.
package app.global;

import android.content.Context;

public final class GlobalConfig2 {
    private GlobalConfig2() {
    }

    /** The application context. */
    public static Context appContext = app.common.GlobalConfig2.appContext;
}
