// Outside code (ML Kit's bundled protobuf-lite runtime): the message interface.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface v_2 {
    /** Whether all required fields are set. */
    boolean a();

    /** The default instance of this message's type. */
    v_2 b();

    /** The serialized size in bytes. */
    int H();

    /** The serialized bytes. */
    zbtc G();
}
