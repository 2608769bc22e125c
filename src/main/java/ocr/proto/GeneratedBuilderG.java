/*
 * Passes the instance from Dimensions.getDefaultInstance() to the superclass constructor; the
 * WireTypeMap2 argument goes unused.
 */
package ocr.proto;

public final class GeneratedBuilderG extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderG(WireTypeMap2 wireTypeMap2) {
        super(Dimensions.getDefaultInstance());
    }
}
