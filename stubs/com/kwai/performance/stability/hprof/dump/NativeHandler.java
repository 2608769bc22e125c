// Stand-in for the heap-dump monitor's native helper: the native library is not shipped, so loading reports false.
package com.kwai.performance.stability.hprof.dump;

/** Loader of the native heap-dump helper; without the library every call says it is unavailable. */
public final class NativeHandler {
    private NativeHandler() {}

    /** False: the native heap-dump library is not available. */
    public static boolean load() {
        return false;
    }
}
