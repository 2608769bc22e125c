/*
 * Its one usable constructor ignores the TextLayoutTag argument and passes
 * TypeListMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextLayoutBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextLayoutBuilder(TextLayoutTag tag) {
        super(TypeListMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextLayoutBuilder() {
        super(null);
        throw null;
    }

}
