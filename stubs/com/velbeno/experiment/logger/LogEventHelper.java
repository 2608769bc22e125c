// Stand-in for the A/B experiment SDK's entrance logger: holds its default logging interval.
package com.velbeno.experiment.logger;

public final class LogEventHelper {
    /** Default interval between entrance logs, in milliseconds (one hour). */
    public static final long k_3 = 60L * 60L * 1000L;

    private LogEventHelper() {
    }
}
