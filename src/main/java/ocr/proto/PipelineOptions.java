/*
 * Message type linking an ElementProto, a ScoreOptionsProtoE and two TextBlockMessage4 fields.
 * None of these fields has an initializer, so each stays null until assigned. A single
 * DEFAULT_INSTANCE is built at class load and passed to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class PipelineOptions extends t_2 implements TextElement {
    public static final PipelineOptions DEFAULT_INSTANCE;
    public int bitField0;
    public ElementProto element_;
    public ScoreOptionsProtoE scoreOptions_;
    public TextBlockMessage4 textBlock_;
    public TextBlockMessage4 altTextBlock_;

    static {
        PipelineOptions pipelineOptions = new PipelineOptions();
        DEFAULT_INSTANCE = pipelineOptions;
        t_2.h(PipelineOptions.class, pipelineOptions);
    }

    public PipelineOptions() {
    }

    public static PipelineOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // With index = i - 1: i=1 gives (byte) 1, i=3 t_2.e with a five-entry array, i=4 a new
        // PipelineOptions, i=5 a ModelBuilderE and i=6 DEFAULT_INSTANCE; any other i gives null.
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
                    return new ModelBuilderE(null);
                }
                return new PipelineOptions();
            }
            Object[] objects = {"", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
