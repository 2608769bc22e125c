/*
 * Its one usable constructor ignores the TextSpanTag argument and passes
 * ScaleOptionsMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextSpanBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextSpanBuilder(TextSpanTag tag) {
        super(ScaleOptionsMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextSpanBuilder() {
        super(null);
        throw null;
    }

}
