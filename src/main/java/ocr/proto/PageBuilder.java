/*
 * Builder derived from AbstractBuilderBase whose working constructor passes up the LegacyOptions
 * default instance.
 */
package ocr.proto;

public final class PageBuilder extends AbstractBuilderBase {
    public PageBuilder(ScanStatusMap scanStatusMap) {
        super(LegacyOptions.getDefaultInstance());
    }

    // Unsupported: always throws.
    public PageBuilder() {
        super(null);
        throw null;
    }
}
