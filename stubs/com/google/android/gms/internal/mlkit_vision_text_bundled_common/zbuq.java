// Outside code (ML Kit's bundled protobuf-lite runtime): the "invalid protocol buffer" exception.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import java.io.IOException;

public class zbuq extends IOException {
    public zbuq(String message) {
        super(message);
    }

    public zbuq(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
