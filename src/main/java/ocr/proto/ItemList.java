/*
 * Record holding a list of items, started from t_2.x(), with a default instance built when the
 * class is initialized and passed to h. Besides the code dispatch in l, it caches an
 * initialization byte, and its t_2.e table names ConfidenceMessage.class.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ItemList extends t_2 implements TextElement {
    public static final ItemList DEFAULT_INSTANCE;
    /**
     * Starts at 2, which l(1, ...) returns until an unhandled code stores 0 or 1.
     */
    public byte memoizedIsInitialized = 2;
    public ProtoList items_ = t_2.x();

    static {
        ItemList itemList = new ItemList();
        DEFAULT_INSTANCE = itemList;
        h(ItemList.class, itemList);
    }

    public ItemList() {
    }

    public static ItemList getDefaultInstance() {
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
                            // Example: l(2, null, null) stores 0 and returns null, while a
                            // non-null obj stores 1.
                            this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SymbolBuilder(null);
                }
                return new ItemList();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ConfidenceMessage.class});
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
