/*
 * Builds ImageSize2 messages: the working constructor ignores its EnumSwitchMap2 argument and
 * seeds s with the ImageSize2 default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ImageSize2Builder extends s implements TextElement {
    public ImageSize2Builder(EnumSwitchMap2 enumSwitchMap2) {
        super(ImageSize2.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public ImageSize2Builder() {
        super(null);
        throw null;
    }
}
