/*
 * Fills a seven-entry table of case numbers from 1 to 7, one for each index from 0 to 6, and
 * exposes it under two names.
 */
package ocr.proto;

public final class MethodSwitchMap {
    // maps method kinds to switch cases
    public static final int[] switchMap;
    // Case numbers indexed by method ordinal.
    public static final int[] CASES;

    static {
        // Calling this static method first makes MethodKind initialize before the table is filled.
        MethodKind.all();
        switchMap = new int[7];
        try {
            // Example: index 3 maps to case 1 and index 0 to case 6.
            switchMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
        // CASES is the same array as switchMap, so a write through either name shows in both.
        CASES = switchMap;
    }
}
