package ocr.proto;

/** Builder of {@link LanguageHint2}: edits a copy of the message and builds it. */
public final class LanguageHint2Builder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LanguageHint2Builder(Object unused) {
        super(LanguageHint2.DEFAULT_INSTANCE);
    }
}
