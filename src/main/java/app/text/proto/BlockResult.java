/*
 * Holds an int kind and a nested DetectorOptions value, and passes one shared DEFAULT_INSTANCE to
 * t_2.h when the class loads. ProtoMessageHBuilder is its builder type, and l creates one with a
 * null argument.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class BlockResult extends t_2<BlockResult, ProtoMessageHBuilder> implements TextElement {
    public static final BlockResult DEFAULT_INSTANCE = new BlockResult();
    public int bitField0_;
    public int kind;
    public DetectorOptions options;

    static {
        t_2.h(BlockResult.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // The code is lowered by one before the tests, so i=1 gives byte 1 and i=3 gives the t_2.e
        // result with TextStatusChecker.INSTANCE among its entries. i=4 gives a new BlockResult,
        // i=5 a builder, i=6 the shared default, and i=2 or any other code gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", TextStatusChecker.INSTANCE, ""});
        }
        if (i2 == 3) {
            return new BlockResult();
        }
        if (i2 == 4) {
            return new ProtoMessageHBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static BlockResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
