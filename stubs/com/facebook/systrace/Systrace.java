// Stand-in for React Native's tracing helper: sections go to android.os.Trace.
package com.facebook.systrace;

import android.os.Trace;

public final class Systrace {

    public static final long TRACE_TAG_REACT_JAVA_BRIDGE = 1L << 13;

    private Systrace() {
    }

    public static void beginSection(long tag, String sectionName) {
        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
    }

    public static void endSection(long tag) {
        Trace.endSection();
    }

    public static boolean isTracing(long tag) {
        return false;
    }

    /** Marks the end of a named step; the stand-in keeps no trace buffer, so nothing is recorded. */
    public static void h(long tag, String sectionName) {
    }

    /** Monotonic time of now in milliseconds, as a double, for performance marks. */
    public static double q() {
        return System.nanoTime() / 1_000_000.0;
    }
}
