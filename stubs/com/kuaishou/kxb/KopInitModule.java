// Stand-in for the KOP (bundle platform) SDK setup: no SDK, so init and the post-startup hook only record state.
package com.kuaishou.kxb;

public final class KopInitModule {

    private static volatile boolean initialized;
    private static volatile boolean startupDone;

    private KopInitModule() {
    }

    public static synchronized void init() {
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
