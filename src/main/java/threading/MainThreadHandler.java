package threading;

import android.os.Handler;
import android.os.Looper;

/** The one Handler of the main thread, for posting work to it. */
public final class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler get() {
        return HANDLER;
    }
}
