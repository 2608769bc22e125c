/*
 * Groups two TextBlockMessage4 labels, three boolean flags, a ResultProto2, name and description
 * strings and an int priority, with one default instance created at class load and handed to
 * t_2.h; l returns fresh instances, EngineBuilder builders or that default by kind.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class OptionsProto extends t_2 implements TextElement {
    public static final OptionsProto DEFAULT_INSTANCE;

    public int bitField0;
    public TextBlockMessage4 primaryLabel;
    public TextBlockMessage4 secondaryLabel;
    public boolean enabled;
    public boolean verbose;
    public boolean logging;
    public ResultProto2 metadata;
    public String name;
    public String description;
    public int priority;

    static {
        OptionsProto options = new OptionsProto();
        DEFAULT_INSTANCE = options;
        t_2.h(OptionsProto.class, options);
    }

    /**
     * Sets name and description to the same empty string object and priority to 1, so no new
     * instance, DEFAULT_INSTANCE included, has null strings; labels and metadata stay null and
     * flags false.
     */
    public OptionsProto() {
        String str = "";
        name = str;
        description = str;
        priority = 1;
    }

    /**
     * kind = i - 1; kind 1 and any kind above 5 return null, so i = 2 gives null.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
        }
        if (kind == 3) {
            return new OptionsProto();
        }
        if (kind == 4) {
            return new EngineBuilder(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static OptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
