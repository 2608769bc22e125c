package resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/** Supplies images for emoji codes that the built-in emoji set does not know. */
public interface EmojiImageLoader {

    boolean canLoad(String emojiCode);

    @Nullable
    Drawable load(String emojiCode);
}
