/*
 * Gives the superclass NamedTextMessage's default instance when constructed with a
 * LanguageSwitchMap; the no-argument constructor never returns normally.
 */
package ocr.proto;

public final class ProtoBuilderE extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilderE(final LanguageSwitchMap i) {
        super(NamedTextMessage.getDefaultInstance());
    }

    public ProtoBuilderE() {
        super(null);
        throw null;
    }
}
