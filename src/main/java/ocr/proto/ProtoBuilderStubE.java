/*
 * Subclass of s whose usable constructor gives s ImageMetadataMessage's default instance without
 * reading its argument. The no-arg constructor always throws a NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubE extends s implements TextElement {
    public ProtoBuilderStubE(ImageMetadataSwitchMap ignored) {
        super(ImageMetadataMessage.getDefaultInstance());
    }

    public ProtoBuilderStubE() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
