/*
 * Passes PageProto's default instance to the superclass and ignores its argument; the no-argument
 * constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterP5 extends s implements TextElement {
    public ProtoAdapterP5(DetectorModeMap detectorModeMap) {
        super(PageProto.getDefaultInstance());
    }

    public ProtoAdapterP5() {
        super(null);
        throw new NullPointerException();
    }
}
