package app.thread;

import android.os.Handler;

import app.monitor.MonitorHandlers;

/** Hands out the shared background handler that the monitors post their checks to. */
public final class HandlerHolder {

    private HandlerHolder() {
    }

    public static Handler getHandler() {
        return MonitorHandlers.getHandler();
    }
}
