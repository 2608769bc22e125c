/*
 * Its one usable constructor ignores the TextCellTag argument and passes
 * SizeMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextCellBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextCellBuilder(TextCellTag tag) {
        super(SizeMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextCellBuilder() {
        super(null);
        throw null;
    }

}
