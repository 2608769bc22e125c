package common;

import android.graphics.Typeface;

/** Typeface of the countdown digits: the condensed bold sans-serif family. */
public final class FontLoader {

    private static Typeface typeface;

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return typeface;
    }
}
