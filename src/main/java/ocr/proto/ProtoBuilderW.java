/*
 * Gives the superclass TitledRecord's default instance when constructed with a SwitchMapGw; the
 * no-argument constructor never returns normally.
 */
package ocr.proto;

public final class ProtoBuilderW extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilderW(final SwitchMapGw i) {
        super(TitledRecord.getDefaultInstance());
    }

    public ProtoBuilderW() {
        super(null);
        throw null;
    }
}
