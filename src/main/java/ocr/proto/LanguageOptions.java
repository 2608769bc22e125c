/*
 * Passes ConfigProto3's shared default instance to the superclass; the second constructor ignores
 * its argument and delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LanguageOptions extends s implements TextElement {
    public LanguageOptions() {
        super(ConfigProto3.getDefaultInstance());
    }

    public LanguageOptions(WireTypeMap2 wireTypeMap2) {
        this();
    }
}
