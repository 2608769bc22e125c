package ocr.proto;

/** Builder of {@link LanguageList}: edits a copy of the message and builds it. */
public final class LanguageListBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LanguageListBuilder(Object unused) {
        super(LanguageList.DEFAULT_INSTANCE);
    }
}
