/*
 * Message with a label string, a repeated list and a language string. The field-table array passed
 * to t_2.e names TextFeature.class third, and l returns a MessageBuilderX8 builder for code 5. No
 * accessors are declared, and the class creates one default instance and passes it to t_2.h when
 * it loads.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLabelOptions extends t_2 implements TextElement {
    public static final TextLabelOptions DEFAULT_INSTANCE;
    public String label_ = "";
    public ProtoList proto2_ = t_2.x();
    public String language_ = "";

    public TextLabelOptions() {
    }

    static {
        TextLabelOptions textLabelOptions = new TextLabelOptions();
        DEFAULT_INSTANCE = textLabelOptions;
        t_2.h(TextLabelOptions.class, textLabelOptions);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", TextFeature.class, ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TextLabelOptions();
            case 4:
                return new MessageBuilderX8(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TextLabelOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
