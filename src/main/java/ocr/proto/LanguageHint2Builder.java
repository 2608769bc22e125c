package ocr.proto;

/** Builder of {@link LanguageHint2}: edits a copy of the message and builds it. */
public final class LanguageHint2Builder extends AbstractBuilderBase {
    public LanguageHint2Builder(Object unused) {
        super(LanguageHint2.DEFAULT_INSTANCE);
    }
}
