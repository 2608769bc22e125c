/*
 * Holds integer constants for reading styled attribute values: two id arrays, ATTRS with seven
 * entries and STYLE_ATTRS with three, plus small plain integers. The index constants ANGLE through
 * BUBBLE_COLOR run from 0 to 6, one per ATTRS slot, so they must follow the array's order.
 */
package app.resources;

/**
 * Resource id arrays and their index constants.
 */
public final class AttrIds {
    public static final int ZERO = 0x00000000;
    public static final int ONE = 0x00000001;
    public static final int TWO = 0x00000002;
    public static final int THREE = 0x00000003;
    public static final int FOUR = 0x00000004;
    public static final int FIVE = 0x00000005;
    public static final int SIX = 0x00000006;
    public static final int MODE_A = 0x00000000;
    public static final int MODE_B = 0x00000001;
    public static final int MODE_C = 0x00000002;
    /**
     * The ids are in ascending numeric order, and each later index constant depends on that order.
     * Inserting an id here shifts every index constant after it.
     */
    public static final int[] ATTRS = {0x7F040050, 0x7F040057, 0x7F040059, 0x7F04005A, 0x7F04005B, 0x7F04005D, 0x7F0400A3};
    /** Indexes into ATTRS, which holds the bubble attributes in id order. */
    public static final int ANGLE = 0;
    public static final int ARROW_CENTER = 1;
    public static final int ARROW_HEIGHT = 2;
    public static final int ARROW_LOCATION = 3;
    public static final int ARROW_POSITION = 4;
    public static final int ARROW_WIDTH = 5;
    public static final int BUBBLE_COLOR = 6;
    public static final int[] STYLE_ATTRS = {0x7F0405B5, 0x7F0405B6, 0x7F0405B7};
}
