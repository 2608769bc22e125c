/*
 * Page record carrying size, timestamp and text fields, two zbtc fields starting at zbtc.zbb,
 * three lists from t_2.x(), and nested PageMetadata and PageSettings values. A default instance is
 * built when the class is initialized and passed to h. l dispatches on a numeric code and caches
 * an initialization byte: code 1 reads it and unhandled codes set it. The t_2.e table names
 * Ocr.class and Result.class.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class PageProto extends t_2 implements TextElement {
    public static final PageProto DEFAULT_INSTANCE;
    public int bitField0_;
    public int height_;
    public int width_;
    public long timestamp_;
    /**
     * metadata_ and settings_ start null, since nothing here assigns them.
     */
    public PageMetadata metadata_;
    public PageSettings settings_;
    /**
     * Holds 2 until l records 0 or 1.
     */
    public byte memoizedIsInitialized = 2;
    public String id_ = "";
    public String name_ = "";
    public ProtoList region_ = t_2.x();
    public String language_ = "";
    public zbtc rect_ = zbtc.zbb;
    public String label_ = "";
    public ProtoList items_ = t_2.x();
    public ProtoList lines_ = t_2.x();
    public zbtc data_ = zbtc.zbb;
    public String description_ = "";

    static {
        PageProto pageProto = new PageProto();
        DEFAULT_INSTANCE = pageProto;
        h(PageProto.class, pageProto);
    }

    public PageProto() {
    }

    public static PageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            // Example: l(7, x, null) with a non-null x stores 1; l(2, null, null)
                            // stores 0.
                            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new PageProtoBuilder(null);
                }
                return new PageProto();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Ocr.class, "", "", "", "", "", "", "", "", "", "", "", "", "", Result.class});
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
