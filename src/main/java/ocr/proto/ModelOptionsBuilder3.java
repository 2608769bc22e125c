/*
 * Builder type whose working constructor hands the LabelProto2 default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class ModelOptionsBuilder3 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelOptionsBuilder3(EnumSwitchMap5 enumSwitchMap5) {
        super(LabelProto2.getDefaultInstance());
    }

    // Unsupported: always throws.
    public ModelOptionsBuilder3() {
        super(null);
        throw null;
    }
}
