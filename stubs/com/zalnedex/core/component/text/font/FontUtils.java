// Dynamic-UI engine's font helpers (outside code): CSS-style font-weight and font-style values of a script turned into Android typeface styles.
package com.zalnedex.core.component.text.font;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/** Reads "bold"/"normal"/"100".."900" weights and "italic"/"normal" styles. */
public final class FontUtils {
    /** Neither given nor recognised. */
    public static final int UNSET = -1;

    private FontUtils() {
    }

    /** Typeface.BOLD for "bold" or a weight of 600 and more, Typeface.NORMAL for other values, UNSET when empty. */
    public static int parseFontWeight(@Nullable String fontWeight) {
        if (fontWeight == null || fontWeight.isEmpty()) {
            return UNSET;
        }
        return isBold(fontWeight) ? Typeface.BOLD : Typeface.NORMAL;
    }

    /** Typeface.ITALIC for "italic", Typeface.NORMAL for "normal", UNSET otherwise. */
    public static int parseFontStyle(@Nullable String fontStyle) {
        if ("italic".equals(fontStyle)) {
            return Typeface.ITALIC;
        }
        if ("normal".equals(fontStyle)) {
            return Typeface.NORMAL;
        }
        return UNSET;
    }

    /** The Typeface style combining a parsed weight and a parsed style. */
    public static int getTypefaceStyle(int weight, int style) {
        boolean bold = weight == Typeface.BOLD;
        boolean italic = style == Typeface.ITALIC;
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        if (bold) {
            return Typeface.BOLD;
        }
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }

    /**
     * Whether boldness has to be painted by the paint itself: a weight was given, so the paint's
     * fake-bold flag must follow it.
     */
    public static boolean shouldHandleFakeBold(int weight, int style) {
        return weight != UNSET;
    }

    public static boolean isBold(@Nullable String fontWeight) {
        if (fontWeight == null) {
            return false;
        }
        if ("bold".equalsIgnoreCase(fontWeight)) {
            return true;
        }
        try {
            return Integer.parseInt(fontWeight.trim()) >= 600;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
