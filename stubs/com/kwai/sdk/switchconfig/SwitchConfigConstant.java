// Stand-in for the switch-config SDK's global flags: debug, test and extra-log modes.
package com.kwai.sdk.switchconfig;

public final class SwitchConfigConstant {
    private static volatile boolean sDebug;
    private static volatile boolean sTest;
    private static volatile boolean sLogEnabled;

    private SwitchConfigConstant() {
    }

    /** Whether debug mode is on (errors are reported in full and may propagate). */
    public static boolean b() {
        return sDebug || sLogEnabled;
    }

    /** Whether test mode is on. */
    public static boolean c() {
        return sTest;
    }

    /** Whether debugging was switched on at run time. */
    public static boolean d() {
        return sLogEnabled;
    }

    public static void g(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }

    public static void h(boolean debug) {
        sDebug = debug;
    }

    public static void i(boolean test) {
        sTest = test;
    }
}
