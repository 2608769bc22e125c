/*
 * Extends s with TextLanguageInfo's default instance as the value passed up by the
 * LanguageInfoSwitchMap constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ProtoServiceF extends s implements MessageLike {
    // Not meant to be called; always throws.
    public ProtoServiceF() {
        super(null);
        throw null;
    }

    public ProtoServiceF(LanguageInfoSwitchMap x0) {
        super(TextLanguageInfo.getDefaultInstance());
    }
}
