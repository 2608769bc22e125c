package ocr.proto;

/** Builder of {@link TextSymbol}: edits a copy of the message and builds it. */
public final class TextSymbolBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextSymbolBuilder(Object unused) {
        super(TextSymbol.DEFAULT_INSTANCE);
    }
}
