/*
 * Its one usable constructor ignores the TextMetaTag argument and passes
 * TextMetaMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextMetaBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextMetaBuilder(TextMetaTag tag) {
        super(TextMetaMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextMetaBuilder() {
        super(null);
        throw null;
    }

}
