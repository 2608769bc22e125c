/*
 * Passes the instance from TextPointProto.getDefaultInstance() to the superclass constructor and
 * ignores its RecognizerConfigI argument.
 */
package ocr.proto;

public final class GeneratedBuilderL extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderL(RecognizerConfigI recognizerConfigI) {
        super(TextPointProto.getDefaultInstance());
    }
}
