// Stand-in for the dynamic-UI engine's JavaScript isolate pool: no isolates exist here; each context key gets its own serial executor so replies keep their order.
package com.zalnedex.core.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IsolatePool {
    private static final Map<Object, Executor> EXECUTORS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = MAIN::post;
    private static final Object NO_KEY = new Object();

    private IsolatePool() {
    }

    /** Told about a bridge the pool creates (compiled short name). */
    public interface b_2 {
    }

    /** The executor of the context with that key; onMain gives the main thread instead. */
    public static Executor d(boolean onMain, Object contextKey) {
        if (onMain) {
            return MAIN_EXECUTOR;
        }
        return EXECUTORS.computeIfAbsent(contextKey == null ? NO_KEY : contextKey,
                key -> Executors.newSingleThreadExecutor(r -> {
                    Thread thread = new Thread(r, "isolate-pool");
                    thread.setDaemon(true);
                    return thread;
                }));
    }
}
