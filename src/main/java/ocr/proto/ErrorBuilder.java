/*
 * Builder named for errors that is seeded with the ImageEncodingProto default instance; the
 * ErrorIndexMap argument is unused.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ErrorBuilder extends s implements TextElement {
    private ErrorBuilder() {
        super(ImageEncodingProto.getDefaultInstance());
    }

    public ErrorBuilder(ErrorIndexMap settings) {
        this();
    }
}
