/*
 * Keeps one selected index shared by all callers, with -1 meaning nothing is selected. The setter
 * ignores negative values, so only reset restores -1.
 */
package app.homepage.utils;

public class SelectionStateHolder {
    public static int selectedIndex = -1; // 默认为-1

    public static void reset() {
        selectedIndex = -1;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int index) {
        if (index >= 0) {
            selectedIndex = index;
        }
    }
}
