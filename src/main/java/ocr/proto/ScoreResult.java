/*
 * Message carrying a name, a count and a confidence that defaults to 1.0. getName and
 * getConfidence read the name and confidence, and count has no getter. Like LanguageList, it
 * caches an initialization byte that l returns for code 1 and rewrites for code 2; code 5 returns
 * a MessageBuilderX builder.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoreResult extends t_2 implements TextElement {
    public static final ScoreResult DEFAULT_INSTANCE;
    public byte initialized_ = 2;
    public String name_ = "";
    public int count_;
    /**
     * Both a fresh ScoreResult and DEFAULT_INSTANCE return 1.0 from getConfidence until this field
     * is changed.
     */
    public float confidence_ = 1.0f;

    public ScoreResult() {
    }

    static {
        ScoreResult scoreResult = new ScoreResult();
        DEFAULT_INSTANCE = scoreResult;
        t_2.h(ScoreResult.class, scoreResult);
    }

    public static ScoreResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final float getConfidence() {
        return this.confidence_;
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.initialized_);
            case 1:
            default:
                // Any code outside 1 and 3 to 6 also lands here. For example, code 9 overwrites
                // initialized_ just as code 2 does.
                this.initialized_ = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ScoreResult();
            case 4:
                return new MessageBuilderX(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
