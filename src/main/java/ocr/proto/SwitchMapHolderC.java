/*
 * Creates a seven-entry lookup array a single time when the class initializes, right after a call
 * to Ranges.defaultValues().
 */
package ocr.proto;

public final class SwitchMapHolderC
{
    /**
     * Indexes 0 to 6 each hold a different number from 1 to 7, so no entry is zero; for instance
     * ORDINAL_MAP[2] is 3 and ORDINAL_MAP[6] is 5.
     */
    public static final int[] ORDINAL_MAP;

    // Switch table over the Ranges constants.
    static {
        Ranges.defaultValues();
        ORDINAL_MAP = new int[7];
        try {
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
