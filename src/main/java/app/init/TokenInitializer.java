package app.init;

import android.app.Application;
import android.util.Log;

/**
 * Sets up the sign-in token handling at startup. Sign-in is a separate service; here the
 * setup is only recorded once.
 */
public final class TokenInitializer {

    private static final String TAG = "TokenInitializer";
    private static volatile boolean initialized;

    private TokenInitializer() {
    }

    public static synchronized void initToken(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        Log.i(TAG, "token handling ready");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
