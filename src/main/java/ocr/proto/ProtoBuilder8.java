/*
 * Hands TextFeature's default instance to the superclass when constructed with a FieldTypeMapJ;
 * the no-argument constructor never returns normally.
 */
package ocr.proto;

public final class ProtoBuilder8 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilder8(final FieldTypeMapJ i) {
        super(TextFeature.getDefaultInstance());
    }

    public ProtoBuilder8() {
        super(null);
        throw null;
    }
}
