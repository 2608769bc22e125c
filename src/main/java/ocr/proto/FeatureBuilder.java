/*
 * Builds TextMessageM values; the ErrorCodeSwitchMapD-marker constructor is the one that
 * completes, passing TextMessageM's default instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class FeatureBuilder extends s implements TextElement {

    // Always fails.
    public FeatureBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ FeatureBuilder(ErrorCodeSwitchMapD marker) {
        super(TextMessageM.getDefaultInstance());
    }
}
