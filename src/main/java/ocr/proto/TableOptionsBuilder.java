/*
 * Passes BoundingBox3's default instance to s; the no-argument form throws NullPointerException
 * before returning any builder.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TableOptionsBuilder extends s implements TextElement {
    public TableOptionsBuilder(StatusCodeMap newBuilder) {
        super(BoundingBox3.getDefaultInstance());
    }

    public TableOptionsBuilder() {
        super(null);
        throw null;
    }
}
