/*
 * Builds PointInfo messages: the working constructor ignores its DimenRes2 argument and seeds s
 * with the PointInfo default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class PointInfoBuilder extends s implements TextElement {
    public PointInfoBuilder(DimenRes2 dimenRes2) {
        super(PointInfo.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public PointInfoBuilder() {
        super(null);
        throw null;
    }
}
