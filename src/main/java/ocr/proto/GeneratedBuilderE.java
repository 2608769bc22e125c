/*
 * Passes the instance from LanguageHint.getDefaultInstance() to the superclass constructor and
 * ignores its RecognizerConfigE argument.
 */
package ocr.proto;

public final class GeneratedBuilderE extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderE(RecognizerConfigE recognizerConfigE) {
        super(LanguageHint.getDefaultInstance());
    }
}
