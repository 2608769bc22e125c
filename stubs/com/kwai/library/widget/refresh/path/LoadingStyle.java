// Stand-in for the widget library's loading-indicator colour styles.
package com.kwai.library.widget.refresh.path;

/** Colour scheme of a loading indicator. */
public enum LoadingStyle {
    /** Grey indicator for light backgrounds. */
    GRAY(0xFF9C9C9C),
    /** Light grey indicator. */
    GRAY_LIGHT(0xFFD8D8D8),
    /** White indicator for dark backgrounds. */
    WHITE(0xFFFFFFFF);

    public final int color;

    LoadingStyle(int color) {
        this.color = color;
    }
}
