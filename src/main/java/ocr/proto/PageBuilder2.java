/*
 * Builds TextMessageR values; its ModeSwitchMap-marker constructor passes TextMessageR's default
 * instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class PageBuilder2 extends s implements TextElement {

    // Always fails.
    public PageBuilder2() {
        super(null);
        throw null;
    }

    public /* synthetic */ PageBuilder2(ModeSwitchMap marker) {
        super(TextMessageR.getDefaultInstance());
    }
}
