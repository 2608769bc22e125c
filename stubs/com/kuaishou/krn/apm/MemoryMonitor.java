// Stand-in for the KRN memory monitor: keeps the APM config; no JS heap is sampled without the engine.
package com.kuaishou.krn.apm;

import androidx.annotation.Nullable;

public final class MemoryMonitor {

    public static final Companion r_2 = new Companion();

    @Nullable
    private static volatile KdsApmConfig config;

    private MemoryMonitor() {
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
