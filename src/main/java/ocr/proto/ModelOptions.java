/*
 * Message type grouping a LanguageListProto, a TextOptions, four ProtoList fields, language and
 * script strings, a long timestamp_, an int flags_ and language hints. One DEFAULT_INSTANCE is
 * built at class load and passed to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ModelOptions extends t_2 implements TextElement {
    public static final ModelOptions DEFAULT_INSTANCE;
    public int bitField0;
    public LanguageListProto languages_;
    public TextOptions options_;
    public ProtoList paragraphs_ = t_2.x();
    public ProtoList lines_ = t_2.x();
    public ProtoList words_ = t_2.x();
    public String language_ = "";
    public long timestamp_;
    public ProtoList symbols_;
    public int flags_;
    public String script_;
    public LanguageHintsOrBuilder languageHints_;

    static {
        ModelOptions modelOptions = new ModelOptions();
        DEFAULT_INSTANCE = modelOptions;
        t_2.h(ModelOptions.class, modelOptions);
    }

    public ModelOptions() {
        // Field initializers run before this body, so every new instance, DEFAULT_INSTANCE
        // included, leaves construction with symbols_, script_ and languageHints_ set alongside
        // the three lists initialized at declaration.
        this.symbols_ = t_2.x();
        this.script_ = "";
        this.languageHints_ = t_2.w();
    }

    public static ModelOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // With index = i - 1: i=1 gives (byte) 1, i=3 t_2.e with a fifteen-entry array naming
        // ParagraphProto, TextLineProto and LabelListProto, i=4 a new ModelOptions, i=5 a
        // ModelOptionsBuilderW6 and i=6 the default; any other i gives null.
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
                    return new ModelOptionsBuilderW6(null);
                }
                return new ModelOptions();
            }
            Object[] objects = {"", "", ParagraphProto.class, "", TextLineProto.class, "", "", "", "", "", "", "", "", LabelListProto.class, ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
