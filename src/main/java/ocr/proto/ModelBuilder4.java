/*
 * Builder type whose working constructor hands the DetectorProto default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class ModelBuilder4 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilder4(DetectorModeMap detectorModeMap) {
        super(DetectorProto.getDefaultInstance());
    }

    // Unsupported: always throws.
    public ModelBuilder4() {
        super(null);
        throw null;
    }
}
