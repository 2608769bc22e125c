/*
 * Builder for ProtoMessageE. Both constructors reach the private one, which passes ProtoMessageE's
 * shared default instance to the superclass s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageEBuilder extends s implements TextElement {
    private ProtoMessageEBuilder() {
        super(ProtoMessageE.getDefaultInstance());
    }

    public ProtoMessageEBuilder(OrdinalMap3 ordinalMap3) {
        this();
    }
}
