/*
 * Builder-type class whose usable constructor seeds its superclass with DetectorOptions3's default
 * instance and does not read its WireTypeMap2 argument.
 */
package ocr.proto;

public final class ConfigBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    // Never usable; always throws.
    public ConfigBuilder() {
        super(null);
        throw null;
    }

    public ConfigBuilder(WireTypeMap2 wireTypeMap) {
        super(DetectorOptions3.getDefaultInstance());
    }
}
