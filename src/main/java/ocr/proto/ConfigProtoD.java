/*
 * Binds PointListProto's default instance to the superclass; the ErrorCodeMap constructor ignores
 * its argument and is the only one that completes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ConfigProtoD extends s implements TextElement {
    // Not meant to be called; always throws.
    public ConfigProtoD() {
        super(null);
        throw null;
    }

    public ConfigProtoD(ErrorCodeMap errorCodeMap) {
        super(PointListProto.getDefaultInstance());
    }
}
