/*
 * Passes the instance from FeatureList.getDefaultInstance() to the superclass constructor; the
 * ReaderParam argument goes unused.
 */
package ocr.proto;

public final class GeneratedBuilderA extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public GeneratedBuilderA(ReaderParam readerParam) {
        super(FeatureList.getDefaultInstance());
    }
}
