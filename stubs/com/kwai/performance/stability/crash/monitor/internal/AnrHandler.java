// Stand-in for the APM crash monitor's native ANR handler: it only keeps the flag that a stack read (getStackTrace) failed while sampling.
package com.kwai.performance.stability.crash.monitor.internal;

public final class AnrHandler {

    private static volatile boolean sStackTraceCrashOccured;

    private AnrHandler() {
    }

    /** Called by the stack sampler when reading a thread's stack threw. */
    public static void onStackTraceCrash() {
        sStackTraceCrashOccured = true;
    }

    public static boolean getStackTraceCrashOccured() {
        return sStackTraceCrashOccured;
    }
}
