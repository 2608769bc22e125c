// Outside code (ML Kit's bundled protobuf-lite runtime): the schema of one message type.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface y_2 {
    Object newInstance();

    boolean isInitialized(Object message);

    void makeImmutable(Object message);
}
