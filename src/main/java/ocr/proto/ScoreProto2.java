/*
 * Message with a string label, a double score, a ProtoList of entries and a bit field. The
 * constructor gives label a non-null value, score 1.0 and entries the result of t_2.x().
 * DEFAULT_INSTANCE is built through that same constructor before the static block hands it to
 * t_2.h, so the default also has score 1.0. The l method maps code 4 to a new instance, code 5 to
 * a RecognizerOptionsBuilder2, code 6 to the default and code 3 to t_2.e.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoreProto2 extends t_2
        implements TextElement {
    public static final ScoreProto2 DEFAULT_INSTANCE = new ScoreProto2();

    public ScoreProto2() {
        super();
        this.label = "";
        this.score = 1.0;
        this.entries = t_2.x();
    }

    public int bitField0;
    public String label;
    public double score;
    public ProtoList entries;

    static {
        t_2.h(ScoreProto2.class, ScoreProto2.DEFAULT_INSTANCE);
    }

    public static ScoreProto2 getDefaultInstance() {
        return ScoreProto2.DEFAULT_INSTANCE;
    }

    // Dispatches the message runtime's operations by method code.
    @Override
    public final Object l(int method, Object input, Object extra) {
        switch (method) {
            case 1 -> {
                return (byte) 1;
            }
            case 3 -> {
                Object[] objects = new Object[]{
                        "", "",
                        "", ""};
                return t_2.e(ScoreProto2.DEFAULT_INSTANCE,
                        "", objects);
            }
            case 4 -> {
                return new ScoreProto2();
            }
            case 5 -> {
                return new RecognizerOptionsBuilder2(null);
            }
            case 6 -> {
                return ScoreProto2.DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
