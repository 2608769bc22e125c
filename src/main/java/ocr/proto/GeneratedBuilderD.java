/*
 * Passes the instance from DetectionThresholds.getDefaultInstance() to the superclass constructor
 * and ignores its ModeSwitchMap argument.
 */
package ocr.proto;

public final class GeneratedBuilderD extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderD(ModeSwitchMap modeSwitchMap) {
        super(DetectionThresholds.getDefaultInstance());
    }
}
