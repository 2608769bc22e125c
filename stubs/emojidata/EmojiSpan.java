// Emoji library's span as the emoji data layer creates it.
package emojidata;

import android.graphics.drawable.Drawable;

public class EmojiSpan extends emojicore.EmojiSpan {
    public EmojiSpan(Drawable drawable, String code) {
        super(drawable, code);
    }
}
