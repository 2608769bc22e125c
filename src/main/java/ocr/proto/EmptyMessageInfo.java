/*
 * LayoutInfo whose every method throws NullPointerException, since throw null raises one; it never
 * returns metadata, a size or a validity answer.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

public final class EmptyMessageInfo implements LayoutInfo {
    @Override
    public final v_2 getMetadata() {
        throw null;
    }

    @Override
    public final int getSize() {
        throw null;
    }

    @Override
    public final boolean isValid() {
        throw null;
    }
}
