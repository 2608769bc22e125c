/*
 * Holds two ints, a float, a primitive list zbf and a byte zbh. Request 1 returns zbh, and any
 * request the switch does not match rewrites zbh from whether obj is null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoredRecord extends t_2
    implements
        TextElement {
    public static final ScoredRecord zbb = new ScoredRecord();
    public int zbd;
    public int zbe;
    public float zbg;
    /**
     * zbh starts at 2, a value the default branch never writes, so it holds 2 only until that
     * branch first runs.
     */
    public byte zbh = 2;
    public PrimitiveList zbf = t_2.v();

    static {
        // zbb is already set by its field initializer, which runs before this block, so t_2.h gets
        // a non-null instance.
        t_2.h(ScoredRecord.class, zbb);
    }

    public static ScoredRecord getDefaultInstance() {
        return zbb;
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return this.zbh;
            case 2:
                Object[] objArr = new Object[]{"", "", "", ""};
                return t_2.e(zbb, "", objArr);
            case 3:
                return new ScoredRecord();
            case 4:
                return new TextRecognizerFactory(null);
            case 5:
                return zbb;
            default:
                // Remembers whether the message was found initialized.
                this.zbh = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
