/*
 * Builder seeded with FrameInfo2's default instance. Both constructors reach the private one,
 * which passes that instance to the superclass s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageGBuilder extends s implements TextElement {
    private ProtoMessageGBuilder() {
        super(FrameInfo2.getDefaultInstance());
    }

    public ProtoMessageGBuilder(OrdinalMap5 ordinalMap5) {
        this();
    }
}
