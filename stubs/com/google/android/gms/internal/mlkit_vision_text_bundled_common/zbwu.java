// Outside code (ML Kit's bundled protobuf-lite runtime): thrown for a string that is not valid UTF-16.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbwu extends IllegalArgumentException {
    public zbwu(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
