/*
 * Builds a static seven-entry int table when the class initializes, after Ranges.defaultValues()
 * is called, giving every index 0 to 6 its own code between 1 and 7.
 */
package ocr.proto;

public final class ErrorCodeMap2 {
    public static final int[] errorCodes;

    static {
        // Result unused; the call is kept for its side effects.
        Ranges.defaultValues();
        // The stores below fill all seven slots, so no entry keeps the default 0; index 2 gets 3
        // and index 6 gets 5.
        errorCodes = new int[7];
        try {
            errorCodes[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            errorCodes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            errorCodes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            errorCodes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            errorCodes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            errorCodes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
