package utils;

import android.os.Handler;
import android.os.Looper;

/** The shared handler of the main (UI) thread. */
public final class HandlerUtils {

    private static final Handler UI = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static Handler getUiHandler() {
        return UI;
    }
}
