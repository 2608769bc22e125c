/*
 * Passes LabelProto's shared default instance to the superclass; the second constructor ignores
 * its argument and delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class DetectorOptions2 extends s implements TextElement {
    public DetectorOptions2() {
        super(LabelProto.getDefaultInstance());
    }

    public DetectorOptions2(DetectorSwitchMap detectorSwitchMap) {
        this();
    }
}
