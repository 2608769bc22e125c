/*
 * Fills orientationCodes once at class initialization with the same seven codes, 1 to 7, in the
 * same positions as DetectorModeMap.
 */
package ocr.proto;

public final class OrientationMap2 {
    public static final int[] orientationCodes;

    static {
        // Result unused; the call is kept for its side effects.
        Ranges.defaultValues();
        // After these stores the table reads 6, 7, 3, 1, 2, 4, 5 for indices 0 to 6.
        orientationCodes = new int[7];
        try {
            orientationCodes[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orientationCodes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            orientationCodes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            orientationCodes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            orientationCodes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            orientationCodes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            orientationCodes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
