/*
 * Builder whose ImageArgs constructor ignores its argument and passes the shared
 * DetectorOptionsProto default instance to its superclass s.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelBuilder extends s implements TextElement {
    public ModelBuilder(ImageArgs imageArgs) {
        super(DetectorOptionsProto.getDefaultInstance());
    }

    // Not usable; always throws.
    public ModelBuilder() {
        super(null);
        throw null;
    }
}
