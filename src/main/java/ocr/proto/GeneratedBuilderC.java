/*
 * Passes the instance from TextBox.getDefaultInstance() to the superclass constructor and ignores
 * its RecognizerConfigC argument.
 */
package ocr.proto;

public final class GeneratedBuilderC extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderC(RecognizerConfigC recognizerConfigC) {
        super(TextBox.getDefaultInstance());
    }
}
