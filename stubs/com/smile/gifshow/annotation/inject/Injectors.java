// Stand-in for the injection library's switchboard: whether a missing injected value is an error.
package com.smile.gifshow.annotation.inject;

public final class Injectors {
    private static volatile boolean sStrict;

    private Injectors() {
    }

    /** When strict, a required value that cannot be found makes injection throw. Off by default. */
    public static void e(boolean strict) {
        sStrict = strict;
    }

    public static boolean isStrict() {
        return sStrict;
    }
}
