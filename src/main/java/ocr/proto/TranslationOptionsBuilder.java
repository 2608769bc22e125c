/*
 * Extends s as a TextElement; the SwitchMapGw constructor fetches DetectorOptionsA's default
 * instance on each construction, initializing that class if needed, and hands it to the s
 * constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TranslationOptionsBuilder extends s implements TextElement {
    // Always throws; instances come from the other constructor.
    public TranslationOptionsBuilder() {
        super(null);
        throw null;
    }

    public TranslationOptionsBuilder(SwitchMapGw switchMapGw) {
        super(DetectorOptionsA.getDefaultInstance());
    }
}
