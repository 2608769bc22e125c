/*
 * Builder whose usable constructor seeds s with TableProto's default instance; the no-argument
 * constructor throws NullPointerException through throw null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ImageOptionsBuilder3 extends s implements TextElement {
    public ImageOptionsBuilder3(EnumOrdinalMap newBuilder) {
        super(TableProto.getDefaultInstance());
    }

    public ImageOptionsBuilder3() {
        super(null);
        throw null;
    }
}
