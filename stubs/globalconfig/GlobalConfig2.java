// Outside code (process-wide settings) under this package's name; the application context is app.common.GlobalConfig2's.
package globalconfig;

import android.content.Context;
import android.content.SharedPreferences;

public final class GlobalConfig2 {
    private GlobalConfig2() {
    }

    /** The application context. */
    public static Context appContext = app.common.GlobalConfig2.appContext;

    /** The application context, under the name the file manager reads it by. */
    public static Context CONTEXT = app.common.GlobalConfig2.appContext;

    /** The preferences file {@code name} of {@code context}, opened in {@code mode}. */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
