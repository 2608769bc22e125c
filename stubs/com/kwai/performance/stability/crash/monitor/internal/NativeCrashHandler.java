// Crash monitor (outside code): the handler of native crashes; here only its cache of the patterns that parse tombstone headers.
package com.kwai.performance.stability.crash.monitor.internal;

public final class NativeCrashHandler {

    /** Compiled patterns for the tombstone header lines (timestamp, pid/tid, signal). */
    public static final ExceptionReporter.PatternCache patternCache = new ExceptionReporter.PatternCache();

    private NativeCrashHandler() {
    }
}
