/*
 * Seeds its superclass with TextBlockMessage3's default instance; the constructor argument is
 * never read.
 */
package ocr.proto;

public final class StreamBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public StreamBuilder(StreamOrdinalMap marker) {
        super(TextBlockMessage3.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public StreamBuilder() {
        super(null);
        // throw null raises NullPointerException immediately after super(null).
        throw null;
    }
}
