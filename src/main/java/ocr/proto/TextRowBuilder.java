/*
 * Its one usable constructor ignores the TextRowTag argument and passes
 * FrameMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextRowBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextRowBuilder(TextRowTag tag) {
        super(FrameMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextRowBuilder() {
        super(null);
        throw null;
    }

}
