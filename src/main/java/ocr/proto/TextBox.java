/*
 * Defines a message type with a String field and four int fields, plus a shared default instance
 * built at class load. Its schema branch gives t_2.e a seven-entry array holding
 * TextBoxFirstEnumVerifier.INSTANCE third and TextBoxSecondEnumVerifier.INSTANCE fifth.
 */
package ocr.proto;

public final class TextBox extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextBox DEFAULT_INSTANCE;
    public String zbh = "";
    public int zbd;
    public int zbe;
    public int zbf;
    public int zbg;

    static {
        TextBox instance = new TextBox();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextBox.class, instance);
    }

    public static TextBox getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // With i2 = i - 1: l(1) yields byte 1, l(3) the t_2.e result, l(4) a new TextBox, l(5) a
        // GeneratedBuilderC, l(6) DEFAULT_INSTANCE, and any other code null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new TextBox();
            }
            if (i2 != 4) {
                return i2 != 5 ? null : DEFAULT_INSTANCE;
            }
            return new GeneratedBuilderC(null);
        }
        Object[] objArr = {"", "", TextBoxFirstEnumVerifier.INSTANCE, "", TextBoxSecondEnumVerifier.INSTANCE, "", ""};
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
}
