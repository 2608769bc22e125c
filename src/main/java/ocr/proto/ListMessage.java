/*
 * Value type with four int fields and an item list, built around one shared default instance that
 * the static block hands to the base class when the class loads. l() answers numbered requests
 * from the base class. It returns the byte 1, t_2.e's result for the default instance, a fresh
 * instance, a DetectorBuilder, or the default instance.
 */
package ocr.proto;

public final class ListMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    public int flags;
    public int width;
    public int depth;
    public TextItemListInterface items = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.u();
    public int height;

    public ListMessage() {}

    public static ListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int methodId, Object argument, Object extra) {
        // Request numbers are shifted down by one, so methodId 1 maps to case 0. Case 1 and every
        // unlisted number return null.
        int method = methodId - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objArr = {"", "", "", "", "", EnumValueVerifier.INSTANCE};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE,
                    "", objArr);
        } else if (method == 3) {
            return new ListMessage();
        } else {
            if (method == 4) {
                return new DetectorBuilder(null);
            }
            if (method != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ListMessage.class, DEFAULT_INSTANCE);
    }
}
