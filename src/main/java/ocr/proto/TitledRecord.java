/*
 * Holds an int zbd, a string zbe, an int zbf that starts at 1, a boolean zbg and an int zbh. Its l
 * method serves numbered requests, and its field table includes RecordValueChecker.instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TitledRecord extends t_2
        implements
                TextElement {

    public static TitledRecord getDefaultInstance() {
        return zbb;
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Requests 1 to 6 map to cases 0 to 5 after subtracting one; request 2 returns null, as
        // does any other number.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr =
                        new Object[] {
                            "",
                            "",
                            "",
                            RecordValueChecker.instance,
                            "",
                            ""
                        };
                return t_2.e(
                        zbb, "", objArr);
            case 3:
                return new TitledRecord();
            case 4:
                return new ProtoBuilderW(null);
            case 5:
                return zbb;
            default:
                return null;
        }
    }

    /**
     * Static initializers run in textual order, so zbb exists before the static block below passes
     * it to t_2.h, even though zbb is declared after l.
     */
    public static final TitledRecord zbb = new TitledRecord();
    public int zbd;
    public boolean zbg;
    public int zbh;
    public String zbe = "";
    /**
     * Every new instance, zbb included, starts with zbf at 1 and not 0.
     */
    public int zbf = 1;

    static {
        t_2.h(TitledRecord.class, zbb);
    }
}
