// Stand-in for the KRN memory monitor: keeps the APM config; no JS heap is sampled without the engine.
package com.kuaishou.krn.apm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemoryMonitor {

    public static final Companion r_2 = new Companion();

    @Nullable
    private static volatile KdsApmConfig config;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MemoryMonitor() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void postToMain(@NonNull Function0<Unit> task) {
        MAIN.post(task::invoke);
    }

    /** Where the monitor gets its context: the application of the installed APM config. */
    @NonNull
    public static ContextHolder contextHolder() {
        return CONTEXT_HOLDER;
    }

    private static final ContextHolder CONTEXT_HOLDER = new ContextHolder();

    public static final class ContextHolder {
        ContextHolder() {
        }

        /** The application; throws while no APM config is installed. */
        @NonNull
        public Context context() {
            KdsApmConfig apmConfig = config;
            if (apmConfig == null || apmConfig.application == null) {
                throw new IllegalStateException("MemoryMonitor has no APM config yet");
            }
            return apmConfig.application;
        }
    }

    public static final class Companion {
        Companion() {
        }

        /** Installs the APM config; the monitor then posts its work to the config's handler. */
        public void g(KdsApmConfig apmConfig) {
            config = apmConfig;
        }

        @Nullable
        public KdsApmConfig getConfig() {
            return config;
        }
    }
}
