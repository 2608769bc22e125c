/*
 * Passes the instance from TextLineProto.getDefaultInstance() to the superclass constructor and
 * ignores its ResponseTypeMap argument.
 */
package ocr.proto;

public final class GeneratedBuilderJ extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderJ(ResponseTypeMap responseTypeMap) {
        super(TextLineProto.getDefaultInstance());
    }
}
