// Outside code (ML Kit's bundled protobuf-lite runtime): diagnostics written to the Android log.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.util.Log;

public final class q implements p_2 {
    @Override
    public void a(String message) {
        Log.w("TextRecognition", message);
    }
}
