/*
 * Carries four int fields named left, top, width and height plus a bit field, and a memoized byte
 * that kind 0 of l returns; one default instance is built at class load and handed with the class
 * to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextBlockProto2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextBlockProto2 DEFAULT_INSTANCE;
    public int left;
    public int width;
    public int top;
    public int bitField0;
    public int height;
    /**
     * Starts at 2 on every instance; kind 1 and any kind above 5 overwrite it with 0 when obj is
     * null or 1 otherwise, then return null.
     */
    public byte memoizedIsInitialized = 2;

    static {
        TextBlockProto2 textElement = new TextBlockProto2();
        DEFAULT_INSTANCE = textElement;
        t_2.h(TextBlockProto2.class, textElement);
    }

    /**
     * With kind = i - 1: i = 1 reports the memoized byte, i = 4 builds a TextBlockProto2, i = 5 a
     * TextBlockProto2Builder, i = 6 returns the default, and i = 2 updates the byte.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return memoizedIsInitialized;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (kind == 3) {
            return new TextBlockProto2();
        }
        if (kind == 4) {
            return new TextBlockProto2Builder(null);
        }
        if (kind != 5) {
            memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static TextBlockProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
