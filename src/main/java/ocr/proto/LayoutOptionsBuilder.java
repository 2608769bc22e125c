/*
 * Builder started from ScoreInfo2's default instance; its no-argument constructor always ends in
 * throw null, so it never returns.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LayoutOptionsBuilder extends s implements TextElement {
    public LayoutOptionsBuilder(ErrorCodeMap3 newBuilder) {
        super(ScoreInfo2.getDefaultInstance());
    }

    public LayoutOptionsBuilder() {
        super(null);
        throw null;
    }
}
