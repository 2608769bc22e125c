/*
 * Its one usable constructor ignores the TextBlockTag argument and passes
 * TextSegmentMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextBlockBuilder2 extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextBlockBuilder2(TextBlockTag tag) {
        super(TextSegmentMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextBlockBuilder2() {
        super(null);
        throw null;
    }

}
