// Outside code (ML Kit's bundled protobuf-lite runtime): access to sun.misc.Unsafe, which this build does not use.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class f0_2 {
    private f0_2() {
    }

    /** Whether unsafe array operations are available: never here, the safe paths are taken. */
    public static boolean C() {
        return false;
    }

    /** Whether unsafe byte-buffer operations are available: never here. */
    public static boolean D() {
        return false;
    }
}
