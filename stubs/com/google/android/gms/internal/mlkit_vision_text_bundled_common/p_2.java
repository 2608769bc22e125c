// Outside code (ML Kit's bundled protobuf-lite runtime): where the runtime's diagnostics go.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface p_2 {
    void a(String message);
}
