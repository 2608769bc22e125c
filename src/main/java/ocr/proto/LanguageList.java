/*
 * Message holding a repeated languages list, whose field table names ScoredRecord.class, plus a
 * cached initialization byte. Unlike the messages that answer code 1 with a constant, l reports
 * initialized_ for code 1 and lets code 2 overwrite it.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageList extends t_2 implements TextElement {
    public static final LanguageList DEFAULT_INSTANCE;
    /**
     * initialized_ starts at 2, which differs from the 0 or 1 that l writes, so a fresh instance
     * reports 2 until a code-2 call stores a result.
     */
    public byte initialized_ = 2;
    public ProtoList languages_ = t_2.x();

    public LanguageList() {
    }

    static {
        LanguageList languageList = new LanguageList();
        DEFAULT_INSTANCE = languageList;
        t_2.h(LanguageList.class, languageList);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.initialized_);
            case 1:
            default:
                // Code 2 and any unlisted code land here: a null obj records 0 and anything else
                // records 1. For example, l(2, null, null) sets initialized_ to 0.
                this.initialized_ = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objArr = {"", ScoredRecord.class};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LanguageList();
            case 4:
                return new LanguageListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static LanguageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
