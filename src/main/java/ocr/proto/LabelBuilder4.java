/*
 * Builder seeded with the LabelProto4 default instance; the public constructor's ShapeIndexMap
 * argument is unused.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LabelBuilder4 extends s implements TextElement {
    private LabelBuilder4() {
        super(LabelProto4.getDefaultInstance());
    }

    public LabelBuilder4(ShapeIndexMap settings) {
        this();
    }
}
