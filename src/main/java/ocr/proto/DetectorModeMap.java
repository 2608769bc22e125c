/*
 * Holds a fixed seven-slot int table, filled once when the class is first initialized, that gives
 * each index 0 to 6 its own code from 1 to 7; Ranges.defaultValues() runs before the table is
 * built.
 */
package ocr.proto;

public final class DetectorModeMap {
    public static final int[] modeCodes;

    static {
        // Result unused; the call is kept for its side effects.
        Ranges.defaultValues();
        // After the stores below, index 0 holds 6, index 3 holds 1 and index 6 holds 5.
        modeCodes = new int[7];
        try {
            modeCodes[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeCodes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            modeCodes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            modeCodes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            modeCodes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            modeCodes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            modeCodes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
