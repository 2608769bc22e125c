// Emoji library's span: draws one emoji image in place of its bracketed code in text.
package emojicore;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
    private final String code;

    public EmojiSpan(Drawable drawable, String code) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
        this.code = code;
    }

    /** The emoji code this span stands for, e.g. "[smile]". */
    public String getCode() {
        return code;
    }
}
