package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/**
 * Builder base of the text recognizer's protocol messages: the lite runtime's builder, working on a
 * copy of the message type's default instance.
 */
public abstract class AbstractBuilderBase extends s {
    protected AbstractBuilderBase(t_2 defaultInstance) {
        super(defaultInstance);
    }
}
