/*
 * Builder seeded with LatencyInfo's default instance; the no-argument constructor always throws
 * NullPointerException from throw null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextOptionsBuilder2 extends s implements TextElement {
    public TextOptionsBuilder2(ResultCodeMap newBuilder) {
        super(LatencyInfo.getDefaultInstance());
    }

    public TextOptionsBuilder2() {
        super(null);
        throw null;
    }
}
