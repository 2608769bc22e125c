/*
 * Passes ImageScoreMessage's default instance to the superclass when given a StatusSwitchMap; the
 * no-argument constructor never completes normally.
 */
package ocr.proto;

public final class ProtoBuilderS extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilderS(final StatusSwitchMap i) {
        super(ImageScoreMessage.getDefaultInstance());
    }

    public ProtoBuilderS() {
        super(null);
        throw null;
    }
}
