/*
 * Builds TextResult2 values on AbstractBuilderBase, seeded with TextResult2's default instance via
 * the DimenRes2-marker constructor.
 */
package ocr.proto;

public final class ImageRequest2 extends AbstractBuilderBase {

    // Always fails.
    public ImageRequest2() {
        super(null);
        throw null;
    }

    public /* synthetic */ ImageRequest2(DimenRes2 marker) {
        super(TextResult2.getDefaultInstance());
    }
}
