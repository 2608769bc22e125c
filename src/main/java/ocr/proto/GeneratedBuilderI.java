/*
 * Passes the instance from TextBlockProto2.getDefaultInstance() to the superclass constructor and
 * ignores its MessageBuilderD argument.
 */
package ocr.proto;

public final class GeneratedBuilderI extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderI(MessageBuilderD messageBuilderD) {
        super(TextBlockProto2.getDefaultInstance());
    }
}
