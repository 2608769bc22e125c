/*
 * Passes the instance from TextSymbolProto.getDefaultInstance() to the superclass constructor; the
 * MapEntryMap argument goes unused.
 */
package ocr.proto;

public final class GeneratedBuilderK extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderK(MapEntryMap mapEntryMap) {
        super(TextSymbolProto.getDefaultInstance());
    }
}
