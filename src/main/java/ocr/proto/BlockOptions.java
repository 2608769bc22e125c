/*
 * Passes ListHolder's shared default instance to the superclass; the second constructor ignores
 * its argument and delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class BlockOptions extends s implements TextElement {
    public BlockOptions() {
        super(ListHolder.getDefaultInstance());
    }

    public BlockOptions(BlockSwitchMap blockSwitchMap) {
        this();
    }
}
