/*
 * Builder for ProtoMessageC. Both constructors reach the private one, which passes ProtoMessageC's
 * shared default instance to the superclass s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageCBuilder extends s implements TextElement {
    private ProtoMessageCBuilder() {
        super(ProtoMessageC.getDefaultInstance());
    }

    public ProtoMessageCBuilder(OrdinalMap4 ordinalMap4) {
        this();
    }
}
