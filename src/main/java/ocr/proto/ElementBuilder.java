/*
 * Builder type whose working constructor hands the CountRecord default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class ElementBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ElementBuilder(SwitchMapGw switchMapGw) {
        super(CountRecord.getDefaultInstance());
    }

    // Unsupported: always throws.
    public ElementBuilder() {
        super(null);
        throw null;
    }
}
