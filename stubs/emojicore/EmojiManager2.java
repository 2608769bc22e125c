// Outside code (the emoji library's lookup): answers whether an emoji code is known, from the emoji repository.
package emojicore;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.kwai.emotionsdk.bean.EmotionInfo;

import emojidata.EmojiRepository;
import emotion.resource.EmotionResourcePaths;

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

    /** The small image of a known emoji code, read from the unzipped emoji resources; null if absent. */
    @Nullable
    public Bitmap getEmojiBitmap(@Nullable String code) {
        EmotionInfo info = EmojiRepository.getInstance().getEmotion(code);
        if (info == null || info.mId == null) {
            return null;
        }
        return EmotionResourcePaths.loadSmallBitmap(info.mId);
    }
}
