/*
 * Builder type whose working constructor hands the BlockList default instance up to the superclass
 * s.
 */
package ocr.proto;

public final class BlockBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public BlockBuilder(ModeSwitchMap modeSwitchMap) {
        super(BlockList.getDefaultInstance());
    }

    // Unsupported: always throws.
    public BlockBuilder() {
        super(null);
        throw null;
    }
}
