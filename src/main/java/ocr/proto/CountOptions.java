/*
 * Message type holding an int count_ and a DefaultInstanceHolderI reference. One DEFAULT_INSTANCE
 * is built at class load and passed to t_2.h, and getDefaultInstance always returns that same
 * object.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class CountOptions extends t_2 implements TextElement {
    public static final CountOptions DEFAULT_INSTANCE;
    public int bitField0;
    public DefaultInstanceHolderI instanceHolder_;
    public int count_;

    static {
        CountOptions countOptions = new CountOptions();
        DEFAULT_INSTANCE = countOptions;
        t_2.h(CountOptions.class, countOptions);
    }

    public CountOptions() {
    }

    public static CountOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // With index = i - 1: i=1 gives (byte) 1, i=3 gives t_2.e over the default and a
        // three-entry array, i=4 a new CountOptions, i=5 a new ModelBuilderK and i=6
        // DEFAULT_INSTANCE; any other i, 2 and 7 included, gives null.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModelBuilderK(null);
                }
                return new CountOptions();
            }
            Object[] objects = {"", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
