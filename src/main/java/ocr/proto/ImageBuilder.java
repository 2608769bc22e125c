/*
 * Builder subclass seeded with ImageMessage's default instance; the no-argument constructor never
 * completes normally.
 */
package ocr.proto;

public final class ImageBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ImageBuilder(ModeSwitchMap modeMap) {
        super(ImageMessage.getDefaultInstance());
    }

    public ImageBuilder() {
        super(null);
        throw null;
    }
}
