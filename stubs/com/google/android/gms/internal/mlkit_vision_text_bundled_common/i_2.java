// Outside code (ML Kit's bundled protobuf-lite runtime): a message that knows its own initialization state.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public interface i_2 extends v_2 {
}
