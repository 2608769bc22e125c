/*
 * Starts one looper thread at class load and exposes a Handler bound to it. The thread must be
 * started before getLooper, which waits for the looper, so the static block's order matters.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import org.jetbrains.annotations.NotNull;

public final class LoopHandlerThread extends HandlerThread {
    public static final LoopHandlerThread instance = new LoopHandlerThread();

    @NotNull
    public static final Handler handler;

    static {
        instance.start();
        handler = new Handler(instance.getLooper());
    }

    public LoopHandlerThread() {
        super("LoopThread", 10);
    }

    public final Handler getHandler() {
        return handler;
    }
}
