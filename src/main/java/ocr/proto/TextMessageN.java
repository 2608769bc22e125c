/*
 * Holds two ProtoList fields from t_2.x, a ConfigProto meta that starts null, a title, int flags
 * and a memoizedIsInitialized byte that l both stores and reports. The l method dispatches on n
 * minus 1 to create a message or a SegmentBuilder, return the default or call t_2.e.
 */
package ocr.proto;

public final class TextMessageN extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextMessageN DEFAULT_INSTANCE;
    public ProtoList itemsA;
    public ProtoList itemsB;
    public ConfigProto meta;
    public String title;
    public int flags;
    public byte memoizedIsInitialized;

    public TextMessageN() {
        // Starts at 2, a value that the default branch of l never writes, so a 2 means that branch
        // has not yet run on this object.
        this.memoizedIsInitialized = (byte) 2;
        this.title = "";
        this.itemsA = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
        this.itemsB = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    }

    public static TextMessageN getDefaultInstance() {
        return TextMessageN.DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(final int n, Object o, final Object o2) {
        switch (n - 1) {
            default: {
                // For example, l(2, null, x) stores 0 and l(2, obj, x) stores 1; called on
                // DEFAULT_INSTANCE, this changes the shared object.
                this.memoizedIsInitialized = ((o == null) ? ((byte) 0) : ((byte) 1));
                return null;
            }
            case 4: {
                return new SegmentBuilder(null);
            }
            case 5: {
                return TextMessageN.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TextMessageN();
            }
            case 2: {
                o = new Object[] { "", "", "", "", "" };
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) TextMessageN.DEFAULT_INSTANCE, "", (Object[]) o);
            }
            case 0: {
                // For n=1 this returns 2 until the default branch has run, and after that whatever
                // it stored last.
                return this.memoizedIsInitialized;
            }
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class) TextMessageN.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) (DEFAULT_INSTANCE = new TextMessageN()));
    }
}
