/*
 * Settings message holding one ProtoList of entries, started from x(), with a static default
 * instance passed with the class to t_2.h.
 */
package ocr.proto;

public final class TextSettings extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextSettings DEFAULT_INSTANCE;
    public ProtoList entries = x();

    static {
        TextSettings textSettings = new TextSettings();
        DEFAULT_INSTANCE = textSettings;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextSettings.class, textSettings);
    }

    public TextSettings() {
    }

    /**
     * Selects by methodToInvoke minus one: 0 gives the byte 1, 2 the t_2.e result for a table
     * naming TextSettingsEntry, 3 a new object, 4 a ProtoAdapterPa, 5 the default, and anything
     * else null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new ProtoAdapterPa(null);
                }
                return new TextSettings();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", TextSettingsEntry.class});
        }
        return (byte) 1;
    }

    public static TextSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
