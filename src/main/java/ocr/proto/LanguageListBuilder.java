package ocr.proto;

/** Builder of {@link LanguageList}: edits a copy of the message and builds it. */
public final class LanguageListBuilder extends AbstractBuilderBase {
    public LanguageListBuilder(Object unused) {
        super(LanguageList.DEFAULT_INSTANCE);
    }
}
