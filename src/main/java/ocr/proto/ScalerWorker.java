package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ScalerWorker extends s implements
        TextElement {

    public ScalerWorker(WireTypeMap2 builder) {
        super(NoOpScalerWorker.getDefaultInstance());
    }

    // Always fails; builders are made with the other constructor.
    public ScalerWorker() {
        super(null);
        throw null;
    }
}
