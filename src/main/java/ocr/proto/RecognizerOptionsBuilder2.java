/*
 * Extends s as a TextElement; the ErrorCodeMap constructor hands ScoreProto2.getDefaultInstance()
 * to the s constructor each time one is built.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class RecognizerOptionsBuilder2 extends s implements TextElement {
    // Always throws; instances come from the other constructor.
    public RecognizerOptionsBuilder2() {
        super(null);
        throw null;
    }

    public RecognizerOptionsBuilder2(ErrorCodeMap errorCodeMap) {
        super(ScoreProto2.getDefaultInstance());
    }
}
