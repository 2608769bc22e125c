package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ImageProtoBuilder extends s implements TextElement {

    private ImageProtoBuilder() {
        super(TextMessage6.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public ImageProtoBuilder(ResponseTypeMap marker) {
        this();
    }
}
