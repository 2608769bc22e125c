/*
 * Passes ImageRegion's default instance to the superclass when given an EnumOrdinalMap; the
 * no-argument constructor never completes normally.
 */
package ocr.proto;

public final class ProtoBuilder4 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilder4(final EnumOrdinalMap i) {
        super(ImageRegion.getDefaultInstance());
    }

    public ProtoBuilder4() {
        super(null);
        throw null;
    }
}
