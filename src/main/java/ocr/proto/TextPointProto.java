/*
 * Stores integer x and y coordinates, a string label and a bit field, with a single default
 * instance built at class load and handed with the class to t_2.h; getDefaultInstance and kind 5
 * of l return it.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextPointProto extends t_2 implements TextElement {
    public static final TextPointProto DEFAULT_INSTANCE;
    public int x;
    public int y;
    /**
     * The initializer runs on every construction, so no instance, the default included, starts
     * with a null label.
     */
    public String label = "";
    public int bitField0;

    static {
        TextPointProto point = new TextPointProto();
        DEFAULT_INSTANCE = point;
        t_2.h(TextPointProto.class, point);
    }

    /**
     * Kind 4 (i = 5) returns a TextPointProtoBuilder; kind 1 and kinds above 5 return null.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (kind == 3) {
            return new TextPointProto();
        }
        if (kind == 4) {
            return new TextPointProtoBuilder(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static TextPointProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
