// Dynamic-UI engine start-up guard (outside code): checks engine calls happen on a set-up process; here it only notes calls made before the application exists.
package tkguard;

import android.util.Log;

public final class StartupGuard {
    private static volatile boolean warned;

    private StartupGuard() {
    }

    /** Logs once when the engine is used before an application object exists. */
    public static void check() {
        if (warned) {
            return;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                warned = true;
                Log.w("StartupGuard", "engine used before the application was created");
            }
        } catch (ReflectiveOperationException e) {
            warned = true;
        }
    }
}
