/*
 * Integer constants for three mode values and three size values, each numbered 0 to 2, plus two
 * three-element arrays of attribute ids.
 */
package app.res;

public final class ThemeIds {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final int MODE_ALT_2 = 2;
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;
    public static final int[] PRIMARY_ATTRS = new int[]{2130969049, 2130969090, 2130969153};
    public static final int[] SECONDARY_ATTRS = new int[]{2130969032, 2130969857, 2130969858};
}
