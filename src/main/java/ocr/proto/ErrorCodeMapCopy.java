/*
 * Calls Ranges.defaultValues() when the class loads, then fills a seven-entry table whose indices
 * 0 through 6 hold 6, 7, 3, 1, 2, 4 and 5, so each value from 1 to 7 appears once, e.g.
 * ERROR_CODES[3] is 1.
 */
package ocr.proto;

public final class ErrorCodeMapCopy {
    public static final int[] ERROR_CODES;

    static {
        Ranges.defaultValues();
        ERROR_CODES = new int[7];
        try {
            ERROR_CODES[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ERROR_CODES[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ERROR_CODES[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ERROR_CODES[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ERROR_CODES[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ERROR_CODES[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ERROR_CODES[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
