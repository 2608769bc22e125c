// Outside code (the emoji library's lookup): answers whether an emoji code is known, from the emoji repository.
package emojicore;

import androidx.annotation.Nullable;

import emojidata.EmojiRepository;

public final class EmojiManager2 {

    private static final EmojiManager2 INSTANCE = new EmojiManager2();

    private EmojiManager2() {
    }

    public static EmojiManager2 getInstance() {
        return INSTANCE;
    }

    public boolean hasEmoji(@Nullable String code) {
        return EmojiRepository.getInstance().hasEmoji(code);
    }
}
