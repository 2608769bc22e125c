/*
 * Fills the public formatCodes table once at class initialization, giving each index 0 through 6 a
 * distinct code 1 through 7 in the same layout as DetectorModeMap.
 */
package ocr.proto;

public final class ImageFormatMap2 {
    public static final int[] formatCodes;

    static {
        // Result unused; the call is kept for its side effects.
        Ranges.defaultValues();
        // Seven slots match the seven stores below; index 1 ends with 7 and index 4 with 2.
        formatCodes = new int[7];
        try {
            formatCodes[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            formatCodes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            formatCodes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            formatCodes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            formatCodes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            formatCodes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            formatCodes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
