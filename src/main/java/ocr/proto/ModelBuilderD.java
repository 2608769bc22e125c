/*
 * Builder whose StateSwitchMap constructor ignores its argument and passes the shared
 * DetectorOptionsD default instance to superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilderD extends s implements TextElement {
    public ModelBuilderD(StateSwitchMap stateSwitchMap) {
        super(DetectorOptionsD.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilderD() {
        super(null);
        throw null;
    }
}
