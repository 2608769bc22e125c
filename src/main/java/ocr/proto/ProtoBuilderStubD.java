/*
 * Subclass of s whose usable constructor gives s FloatIntProto's default instance without reading
 * its argument. The no-arg constructor always throws NullPointerException.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoBuilderStubD extends s implements TextElement {
    public ProtoBuilderStubD(ModeSwitchMap ignored) {
        super(FloatIntProto.getDefaultInstance());
    }

    public ProtoBuilderStubD() {
        super(null);
        // Not meant to be called.
        throw null;
    }
}
