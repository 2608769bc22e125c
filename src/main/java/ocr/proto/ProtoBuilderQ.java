/*
 * Hands TextOptionsMessage's default instance to the superclass when constructed with a
 * ModeSwitchMap; the no-argument constructor never returns normally.
 */
package ocr.proto;

public final class ProtoBuilderQ extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilderQ(final ModeSwitchMap i) {
        super(TextOptionsMessage.getDefaultInstance());
    }

    public ProtoBuilderQ() {
        super(null);
        throw null;
    }
}
