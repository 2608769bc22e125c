package ocr.proto;

/** Builder of {@link RegionOptions}: edits a copy of the message and builds it. */
public final class RegionOptionsBuilder extends AbstractBuilderBase {
    public RegionOptionsBuilder(Object unused) {
        super(RegionOptions.DEFAULT_INSTANCE);
    }
}
