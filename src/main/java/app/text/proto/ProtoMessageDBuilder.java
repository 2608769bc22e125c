/*
 * Builder for ProtoMessageD. Both constructors reach the private one, which passes ProtoMessageD's
 * shared default instance to the superclass s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageDBuilder extends s implements TextElement {
    private ProtoMessageDBuilder() {
        super(ProtoMessageD.getDefaultInstance());
    }

    public ProtoMessageDBuilder(OrdinalMap9 ordinalMap9) {
        this();
    }
}
