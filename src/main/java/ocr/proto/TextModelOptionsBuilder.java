/*
 * Builder-type class whose usable constructor seeds its superclass with SegmentationMessage's
 * default instance and does not read its ModeSwitchMap argument.
 */
package ocr.proto;

public final class TextModelOptionsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    // Never usable; always throws.
    public TextModelOptionsBuilder() {
        super(null);
        throw null;
    }

    public TextModelOptionsBuilder(ModeSwitchMap modeSwitchMap) {
        super(SegmentationMessage.getDefaultInstance());
    }
}
