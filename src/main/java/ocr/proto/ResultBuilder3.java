/*
 * Builder seeded with the ResultProto3 default instance; the public constructor's ResultIndexMap
 * argument is unused.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ResultBuilder3 extends s implements TextElement {
    private ResultBuilder3() {
        super(ResultProto3.getDefaultInstance());
    }

    public ResultBuilder3(ResultIndexMap settings) {
        this();
    }
}
