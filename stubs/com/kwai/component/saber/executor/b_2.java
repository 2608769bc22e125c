// Stand-in for the Saber remote-command executor (compiled short names): handlers and listeners are kept, but no command channel connects here, so no command arrives and set-ups report failure.
package com.kwai.component.saber.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import task.DeviceInfo;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private static final Map<String, Handler2> HANDLERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean started;

    private b_2() {
    }

    /** Handles the commands of one topic. */
    public interface Handler2 {
        void handle(DeviceInfo info);
    }

    /** Told whether the topic's channel was set up. */
    public interface d_2 {
        void onSuccess();

        /** The channel could not be set up. */
        void a();
    }

    public static b_2 b() {
        return INSTANCE;
    }

    /** Registers the handler of a topic's commands. */
    public static void i(String topic, Handler2 handler) {
        if (topic != null && handler != null) {
            HANDLERS.put(topic, handler);
        }
    }

    /** Sets up the topic's channel; here the listener is told, on the main thread, that it failed. */
    public static void j(String topic, d_2 listener) {
        if (listener != null) {
            MAIN.post(listener::a);
        }
    }

    /** Starts the executor after launch. */
    public void d() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Whether a handler is registered for the topic. */
    public static boolean hasHandler(String topic) {
        return topic != null && HANDLERS.containsKey(topic);
    }
}
