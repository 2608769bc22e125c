/*
 * Builder seeded with the ModelProto5 default instance; the public constructor's StyleIndexMap
 * argument is unused.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilder5 extends s implements TextElement {
    private ModelBuilder5() {
        super(ModelProto5.getDefaultInstance());
    }

    public ModelBuilder5(StyleIndexMap settings) {
        this();
    }
}
