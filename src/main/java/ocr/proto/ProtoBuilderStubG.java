/*
 * Subclass of s whose usable constructor gives s PointListMessage's default instance without
 * reading its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubG extends s implements TextElement {
    public ProtoBuilderStubG(EnumOrdinalMapA2 ignored) {
        super(PointListMessage.getDefaultInstance());
    }

    public ProtoBuilderStubG() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
