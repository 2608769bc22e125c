// Stand-in for the widget library's theme protocol: the app registers no widget theme here, so findThemeId finds none (-1).
package com.kwai.library.widget.protocol;

public final class WidgetThemeManager {
    public static final WidgetThemeManager INSTANCE = new WidgetThemeManager();

    private WidgetThemeManager() {
    }

    /** The theme style id set for the widget class of this name, or -1 when it has none. */
    public int findThemeId(String widgetClassName) {
        return -1;
    }
}
