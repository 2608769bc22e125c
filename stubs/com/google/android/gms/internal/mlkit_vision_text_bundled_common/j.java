// Outside code (ML Kit's bundled protobuf-lite runtime): base offsets of primitive arrays.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class j {
    /** Offset of the first element of a byte[]; 0 while unsafe access is off. */
    public static final int a = 0;

    private j() {
    }
}
