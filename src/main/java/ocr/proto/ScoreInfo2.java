/*
 * Defines a message of an int index, a visibility flag and a float weight, with a shared
 * DEFAULT_INSTANCE built in the static block and passed with the class to t_2.h. Its l method
 * returns that default, fresh instances and LayoutOptionsBuilder objects.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoreInfo2 extends t_2 implements TextElement {
    public static final ScoreInfo2 DEFAULT_INSTANCE;
    public int index;
    public boolean visible;
    public float weight;

    static {
        ScoreInfo2 scoreInfo2 = new ScoreInfo2();
        DEFAULT_INSTANCE = scoreInfo2;
        t_2.h(ScoreInfo2.class, scoreInfo2);
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // One is subtracted, so kind 3 reaches case 2 and returns the t_2.e result; kind 2 and
        // unlisted kinds return null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", "", ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new ScoreInfo2();
            case 4:
                return new LayoutOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ScoreInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
