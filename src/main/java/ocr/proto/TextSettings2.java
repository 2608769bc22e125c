/*
 * Settings message with four booleans, seven strings, two repeated lists and a zbvg unknownFields
 * value. newBuilder hands out a LabelBuilder3 by casting DEFAULT_INSTANCE.p(), the same builder
 * type that l creates for code 5. setTitle writes title_ on a given instance directly. The field
 * array includes SettingsEnumVerifier.INSTANCE as its second entry.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvg;

public final class TextSettings2 extends t_2 implements TextElement {
    public static final TextSettings2 DEFAULT_INSTANCE;
    public boolean firstFlag_;
    public boolean secondFlag_;
    public boolean thirdFlag_;
    public boolean fourthFlag_;
    public zbvg unknownFields = zbvg.zba();
    public String title_ = "";
    public String subtitle_ = "";
    public String summary_ = "";
    public String author_ = "";
    public String source_ = "";
    public String version_ = "";
    public ProtoList examples_ = t_2.x();
    public String locale_ = "";
    public ProtoList tags_ = t_2.x();

    public TextSettings2() {
    }

    static {
        TextSettings2 textSettings2 = new TextSettings2();
        DEFAULT_INSTANCE = textSettings2;
        t_2.h(TextSettings2.class, textSettings2);
    }

    public static void setTitle(TextSettings2 textSettings, String str) {
        // Stores str as given, so a null title is kept as null.
        textSettings.title_ = str;
    }

    public static LabelBuilder3 newBuilder() {
        // The cast requires p() to return a LabelBuilder3; any other type throws
        // ClassCastException here.
        return (LabelBuilder3) DEFAULT_INSTANCE.p();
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
                // The array has fifteen entries, and the verifier object sits second among plain
                // string entries.
                Object[] objArr = {"", SettingsEnumVerifier.INSTANCE, "", "", "", "", "", "", "", "", "", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TextSettings2();
            case 4:
                return new LabelBuilder3(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TextSettings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
