/*
 * Builds TextMessageP values starting from its default instance and adds blocks through a call
 * that returns the builder for chaining.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class DocumentBuilder extends s implements TextElement {

    // Always fails.
    public DocumentBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ DocumentBuilder(FieldTypeMapE marker) {
        super(TextMessageP.getDefaultInstance());
    }

    public final DocumentBuilder addBlock(LabelBuilder3 block) {
        // j() runs before the write, and a G() result that is not a TextSettings2 throws
        // ClassCastException.
        j();
        TextMessageP.setPoint((TextMessageP) c, (TextSettings2) block.G());
        return this;
    }
}
