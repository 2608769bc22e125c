/*
 * Builds a static table of seven ints at class load, calling Ranges.defaultValues() before the
 * array is allocated and filled.
 */
package ocr.proto;

public final class SwitchMapJ {
    public static final int[] ordinals;
    static {
        Ranges.defaultValues();
        // The stores below name the field as SwitchMapJ.ordinals, which is this same array;
        // afterwards slot 0 holds 6, slot 3 holds 1, slot 6 holds 5.
        ordinals = new int[7];
        try {
            SwitchMapJ.ordinals[3] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            SwitchMapJ.ordinals[4] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            SwitchMapJ.ordinals[2] = 3;
        } catch (NoSuchFieldError e) { }
        try {
            SwitchMapJ.ordinals[5] = 4;
        } catch (NoSuchFieldError e) { }
        try {
            SwitchMapJ.ordinals[6] = 5;
        } catch (NoSuchFieldError e) { }
        try {
            SwitchMapJ.ordinals[0] = 6;
        } catch (NoSuchFieldError e) { }
        try {
            SwitchMapJ.ordinals[1] = 7;
        } catch (NoSuchFieldError e) { }
    }
}
