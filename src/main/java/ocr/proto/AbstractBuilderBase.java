package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/** Base of the builders of this package's lite messages: a builder over one default instance. */
public abstract class AbstractBuilderBase extends s {
    @SuppressWarnings("unchecked")
    protected AbstractBuilderBase(t_2 defaultInstance) {
        super(defaultInstance);
    }
}
