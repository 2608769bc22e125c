package com.kwai.performance.stability.crash.monitor.internal;

/** The crash monitor's handler of one kind of exception; ExceptionType names the kinds it tells apart. */
public interface ExceptionHandler {

    /** The kind of an exception handed to CrashMonitor.handleException. */
    enum ExceptionType {
        CRASH,
        NATIVE_CRASH,
        ANR,
        CAUGHT_EXCEPTION
    }
}
