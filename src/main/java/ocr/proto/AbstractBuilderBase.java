package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/** A builder of generated messages that names its parts plainly: instance, ensureMutable(), build(). */
@SuppressWarnings("rawtypes")
public abstract class AbstractBuilderBase extends s {
    /** The message being built; the same object as the builder's own. */
    public t_2 instance;

    @SuppressWarnings("unchecked")
    public AbstractBuilderBase(t_2 defaultInstance) {
        super(defaultInstance);
        this.instance = this.c;
    }

    /** Copies the message before a change if it was already built. */
    public final void ensureMutable() {
        j();
        this.instance = this.c;
    }

    /** Builds the message. */
    public final t_2 build() {
        return G();
    }
}
