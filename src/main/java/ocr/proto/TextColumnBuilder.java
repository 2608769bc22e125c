/*
 * Its one usable constructor ignores the TextColumnTag argument and passes
 * TextColumnMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextColumnBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextColumnBuilder(TextColumnTag tag) {
        super(TextColumnMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextColumnBuilder() {
        super(null);
        throw null;
    }


}
