/*
 * Passes BoxRecord's default instance to the superclass and ignores its argument; the no-argument
 * constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoAdapterP3 extends s implements TextElement {
    public ProtoAdapterP3(OrdinalMapB ordinalMapB) {
        super(BoxRecord.getDefaultInstance());
    }

    public ProtoAdapterP3() {
        super(null);
        throw new NullPointerException();
    }
}
