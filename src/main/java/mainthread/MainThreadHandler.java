package mainthread;

import android.os.Handler;
import android.os.Looper;

/** The shared handler of the main thread. */
public final class MainThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
