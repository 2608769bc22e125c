/*
 * Subclasses s, giving the superclass TextResultMessage's default instance from the constructor
 * that takes a ResponseTypeMap.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceG extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceG() {
        super(null);
        throw null;
    }

    public ProtoServiceG(ResponseTypeMap responseTypeMap) {
        super(TextResultMessage.getDefaultInstance());
    }
}
