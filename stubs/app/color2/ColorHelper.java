// Message UI colour helper (outside code): the colours links in message texts are drawn in.
package app.color2;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public final class ColorHelper {

    /** Links in ordinary message texts. */
    @ColorInt private static final int DEFAULT_LINK_COLOR = 0xFF385080;

    /** Links that stand out, as in notices. */
    @ColorInt private static final int ACCENT_COLOR = 0xFFFE3666;

    private ColorHelper() {
    }

    @ColorInt
    public static int getDefaultColor(@Nullable Context context) {
        return DEFAULT_LINK_COLOR;
    }

    @ColorInt
    public static int getAccentColor(@Nullable Context context) {
        return ACCENT_COLOR;
    }
}
