/*
 * A builder that starts from ProtoMessageF's default instance; the public constructor ignores its
 * OrdinalMap9 argument.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageFBuilder extends s implements TextElement {
    private ProtoMessageFBuilder() {
        super(ProtoMessageF.getDefaultInstance());
    }

    public ProtoMessageFBuilder(OrdinalMap9 ordinalMap9) {
        this();
    }
}
