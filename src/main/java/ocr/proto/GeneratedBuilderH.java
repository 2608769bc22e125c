/*
 * Passes the instance from ConfigFactoryG.getDefaultInstance() to the superclass constructor and
 * ignores its RecognizerConfigJ argument.
 */
package ocr.proto;

public final class GeneratedBuilderH extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderH(RecognizerConfigJ recognizerConfigJ) {
        super(ConfigFactoryG.getDefaultInstance());
    }
}
