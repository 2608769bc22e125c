/*
 * Builder for ProtoMessageA. Both constructors reach the private one, which hands ProtoMessageA's
 * shared default instance to the superclass s.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageABuilder extends s implements TextElement {
    private ProtoMessageABuilder() {
        super(ProtoMessageA.getDefaultInstance());
    }

    public ProtoMessageABuilder(OrdinalMap10 ordinalMap10) {
        this();
    }
}
