// Stands in for the native jemalloc hook of the stability monitor: the native library is not
// shipped, so the hook is not installed and the chunk DSS precedence reads as -1 (unknown).
package com.kwai.performance.stability.jemalloc;

public final class NativeHandler {
    private static final NativeHandler INSTANCE = new NativeHandler();

    private NativeHandler() {
    }

    public static NativeHandler getInstance() {
        return INSTANCE;
    }

    /** False: without the native library no hook is installed. */
    public boolean hackJeMallocChunkDalloc() {
        return false;
    }

    /** -1: the precedence cannot be read without the native library. */
    public int getChunkDssPrec() {
        return -1;
    }
}
