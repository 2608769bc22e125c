/*
 * Defines a message type holding a blocks list, with one shared DEFAULT_INSTANCE built in the
 * static block and passed with the class to t_2.h. Callers reach that default through
 * getDefaultInstance or l, and l also makes fresh instances and BlockBuilder objects.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BlockList extends t_2 implements TextElement {
    public static final BlockList DEFAULT_INSTANCE;
    public ProtoList blocks;

    static {
        BlockList blockList = new BlockList();
        DEFAULT_INSTANCE = blockList;
        t_2.h(BlockList.class, blockList);
    }

    public BlockList() {
        blocks = t_2.x();
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // The kind is shifted down by one, so kind 4 lands on case 3 and returns a new BlockList;
        // kind 2 and any unlisted kind return null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", BoundsProto.class};
                return t_2.e(DEFAULT_INSTANCE, "", elements);
            case 3:
                return new BlockList();
            case 4:
                return new BlockBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static BlockList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
