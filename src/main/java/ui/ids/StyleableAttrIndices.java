/*
 * Collects integer constants in named groups plus arrays of attribute ids; values restart within
 * each group, so a constant is only meaningful alongside its group.
 */
package ui.ids;

public final class StyleableAttrIndices {

    public static final int shapeNone = 0x00000000;
    public static final int shapeCircle = 0x00000001;
    public static final int shapeRect = 0x00000002;

    public static final int gravityStart = 0x00000000;
    public static final int gravityCenter = 0x00000001;
    public static final int gravityEnd = 0x00000002;

    public static final int alignTop = 0x00000000;
    public static final int alignMiddle = 0x00000001;
    public static final int alignBottom = 0x00000002;
    public static final int alignBaseline = 0x00000003;
    public static final int alignStretch = 0x00000004;

    public static final int orientationHorizontal = 0x00000000;
    public static final int orientationVertical = 0x00000001;

    /**
     * These size values start at 2, not 0 as in the other groups.
     */
    public static final int sizeSmall = 0x00000002;
    public static final int sizeMedium = 0x00000003;
    public static final int sizeLarge = 0x00000004;
    public static final int sizeXLarge = 0x00000005;

    /**
     * colorAttrs and textAttrs share their second and third ids and differ only in the first.
     */
    public static final int[] colorAttrs = {
            2130969846,
            2130970068,
            2130970069
    };
    public static final int[] textAttrs = {
            2130968684,
            2130970068,
            2130970069
    };
    /**
     * Each array lists its ids in ascending order.
     */
    public static final int[] sizeAttrs = {
            2130969749,
            2130969761,
            2130969956,
            2130969962,
            2130970027
    };
    public static final int[] paddingAttrs = {
            2130968697,
            2130968698,
            2130968718,
            2130968860,
            2130969138,
            2130970019
    };
}
