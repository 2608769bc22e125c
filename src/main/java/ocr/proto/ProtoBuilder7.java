/*
 * Passes TextSegment.getDefaultInstance2 to the superclass when given a FieldTypeMapI; the
 * no-argument constructor never completes normally.
 */
package ocr.proto;

public final class ProtoBuilder7 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilder7(final FieldTypeMapI i) {
        super(TextSegment.getDefaultInstance2());
    }

    public ProtoBuilder7() {
        super(null);
        throw null;
    }
}
