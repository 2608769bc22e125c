package com.kwai.library.widget.specific.keyboard.util;

import android.content.Context;
import android.util.TypedValue;

/** Keyboard facts. */
public final class KeyboardUtil {
    private static final float MIN_KEYBOARD_HEIGHT_DP = 100f;

    private KeyboardUtil() {
    }

    /** Smallest height change (px) that counts as the keyboard showing or hiding. */
    public static int getMinKeyboardHeight(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_KEYBOARD_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
    }
}
