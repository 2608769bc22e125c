/*
 * Holds a long timestamp, five floats and an int flagsO, all zero at first, plus
 * memoizedIsInitialized. The l method dispatches on n minus 1 to a new message, a ContourBuilder,
 * the default instance, a t_2.e call with a seven-entry array or the stored byte.
 */
package ocr.proto;

public final class TextMessageO extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextMessageO DEFAULT_INSTANCE;
    public long timestamp;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;
    public float angle;
    public int flagsO;
    public byte memoizedIsInitialized;

    public TextMessageO() {
        // Only the byte gets a non-default starting value, 2, which the default branch of l never
        // writes.
        this.memoizedIsInitialized = (byte) 2;
    }

    public static TextMessageO getDefaultInstance() {
        return TextMessageO.DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(final int n, Object o, final Object o2) {
        switch (n - 1) {
            default: {
                // Reached for n=2 and for any n above 6; a null o stores 0, anything else stores
                // 1, and either overwrites the 2.
                this.memoizedIsInitialized = ((o == null) ? ((byte) 0) : ((byte) 1));
                return null;
            }
            case 4: {
                return new ContourBuilder(null);
            }
            case 5: {
                return TextMessageO.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TextMessageO();
            }
            case 2: {
                o = new Object[] { "", "", "", "", "", "", "" };
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) TextMessageO.DEFAULT_INSTANCE, "", (Object[]) o);
            }
            case 0: {
                // n=1 returns the stored byte: 2 on a fresh instance, then 0 or 1 once the default
                // branch has run.
                return this.memoizedIsInitialized;
            }
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class) TextMessageO.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) (DEFAULT_INSTANCE = new TextMessageO()));
    }
}
