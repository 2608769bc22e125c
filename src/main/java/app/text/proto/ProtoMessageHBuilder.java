/*
 * Builder seeded with BlockResult's default instance. Both constructors reach the private one,
 * which passes that instance to the superclass s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageHBuilder extends s implements TextElement {
    private ProtoMessageHBuilder() {
        super(BlockResult.getDefaultInstance());
    }

    public ProtoMessageHBuilder(OrdinalMap8 ordinalMap8) {
        this();
    }
}
