/*
 * Its one usable constructor ignores the TextLineTag argument and passes
 * ItemListMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextLineBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextLineBuilder(TextLineTag tag) {
        super(ItemListMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextLineBuilder() {
        super(null);
        throw null;
    }

}
