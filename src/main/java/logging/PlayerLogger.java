package logging;

import android.util.Log;

/** Log lines of the video player code. */
public final class PlayerLogger {
    private static final PlayerLogger INSTANCE = new PlayerLogger();

    private PlayerLogger() {
    }

    public static PlayerLogger getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
