// Stand-in for the KOP (bundle platform) SDK setup: init configures the platform with the host's
// plugin config (Kop reads the host's PluginProvider by its service id); the post-startup hook only records state.
package com.kuaishou.kxb;

import com.kwai.kop.Kop;

public final class KopInitModule {

    private static volatile boolean initialized;
    private static volatile boolean startupDone;

    private KopInitModule() {
    }

    public static synchronized void init() {
        Kop.INSTANCE.getKopConfig();
        initialized = true;
    }

    /** Called once startup has finished. */
    public static void d() {
        startupDone = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
