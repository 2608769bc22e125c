/*
 * Holds a text string, a zbtc value and a bit field, keeping one default instance created when the
 * class loads and passed to t_2.h; l gives byte 1, a t_2.e result, new instances,
 * TextSymbolProtoBuilder builders or the default depending on i - 1.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class TextSymbolProto extends t_2 implements TextElement {
    public static final TextSymbolProto DEFAULT_INSTANCE;
    public int bitField0;
    public String text;
    public zbtc boundingBox;

    static {
        TextSymbolProto symbolProto = new TextSymbolProto();
        DEFAULT_INSTANCE = symbolProto;
        t_2.h(TextSymbolProto.class, symbolProto);
    }

    /**
     * Every instance, DEFAULT_INSTANCE included, starts with non-null text and with boundingBox
     * set to whatever zbtc.zbb holds at construction time.
     */
    public TextSymbolProto() {
        text = "";
        boundingBox = zbtc.zbb;
    }

    /**
     * i = 1 gives byte 1, i = 6 the default, and i = 2 returns null.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (kind == 3) {
            return new TextSymbolProto();
        }
        if (kind == 4) {
            return new TextSymbolProtoBuilder(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static TextSymbolProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
