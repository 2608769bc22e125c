/*
 * Passes the instance from TextSpan.getDefaultInstance() to the superclass constructor and ignores
 * its RecognizerConfigB argument.
 */
package ocr.proto;

public final class GeneratedBuilderB extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderB(RecognizerConfigB recognizerConfigB) {
        super(TextSpan.getDefaultInstance());
    }
}
