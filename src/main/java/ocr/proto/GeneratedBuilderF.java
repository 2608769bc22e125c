/*
 * Passes the instance from ImageSize.getDefaultInstance() to the superclass constructor and
 * ignores its BuilderSwitchMap argument.
 */
package ocr.proto;

public final class GeneratedBuilderF extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderF(BuilderSwitchMap builderSwitchMap) {
        super(ImageSize.getDefaultInstance());
    }
}
