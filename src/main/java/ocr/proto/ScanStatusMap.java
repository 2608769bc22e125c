/*
 * Builds the public statusCodes table once at class initialization, after Ranges.defaultValues()
 * is called, with one distinct code from 1 to 7 per index 0 to 6.
 */
package ocr.proto;

public final class ScanStatusMap {
    public static final int[] statusCodes;

    static {
        // Result unused; the call is kept for its side effects.
        Ranges.defaultValues();
        // The codes form a permutation of 1 to 7, so each code sits at exactly one index; code 1
        // is at index 3.
        statusCodes = new int[7];
        try {
            statusCodes[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusCodes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            statusCodes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            statusCodes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            statusCodes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            statusCodes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            statusCodes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
