/*
 * Builds TextOptions values; its SwitchMapGw-marker constructor passes TextOptions' default
 * instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextBuilder extends s implements TextElement {

    // Always fails.
    public TextBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ TextBuilder(SwitchMapGw marker) {
        super(TextOptions.getDefaultInstance());
    }
}
