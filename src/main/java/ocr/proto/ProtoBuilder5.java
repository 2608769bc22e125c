/*
 * Gives the superclass TextPolygon's default instance when constructed with a FieldTypeMapH; the
 * no-argument constructor never returns normally.
 */
package ocr.proto;

public final class ProtoBuilder5 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilder5(final FieldTypeMapH i) {
        super(TextPolygon.getDefaultInstance());
    }

    public ProtoBuilder5() {
        super(null);
        throw null;
    }
}
