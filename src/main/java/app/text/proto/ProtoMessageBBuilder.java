/*
 * Builder for ProtoMessageB. Its setters call j(), take the message built by the given builder's
 * G(), pass it with field c to ProtoMessageB's static setter, and return this so calls can be
 * chained.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ProtoMessageBBuilder extends s implements TextElement {
    private ProtoMessageBBuilder() {
        super(ProtoMessageB.getDefaultInstance());
    }

    public ProtoMessageBBuilder(OrdinalMap1 ordinalMap1) {
        this();
    }

    public final ProtoMessageBBuilder setPrimaryConfigValue(TextResultBuilder2 textResultBuilder2) {
        j();
        // If G() returns null, the cast succeeds but setPrimaryConfig throws NullPointerException
        // before anything is stored.
        ProtoMessageB.setPrimaryConfig((ProtoMessageB) this.c, (TextResult2) textResultBuilder2.G());
        return this;
    }

    public final ProtoMessageBBuilder setSecondaryConfigValue(LineBuilder lineBuilder) {
        j();
        ProtoMessageB.setSecondaryConfig((ProtoMessageB) this.c, (LineOptions) lineBuilder.G());
        return this;
    }
}
