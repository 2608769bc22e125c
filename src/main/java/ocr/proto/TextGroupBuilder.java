/*
 * Its one usable constructor ignores the TextGroupTag argument and passes
 * MappedListMessage.getDefaultInstance() to the s superclass.
 */
package ocr.proto;

public final class TextGroupBuilder extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements
        TextElement {
    public TextGroupBuilder(TextGroupTag tag) {
        super(MappedListMessage.getDefaultInstance());
    }

    // Not usable; always throws.
    public TextGroupBuilder() {
        super(null);
        throw null;
    }

}
