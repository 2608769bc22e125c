/*
 * Builds the public orientationEnumCodes table once at class initialization, after
 * Ranges.defaultValues() is called, giving each index 0 to 6 a distinct code 1 to 7.
 */
package ocr.proto;

public final class OrientationEnumMap {
    public static final int[] orientationEnumCodes;

    static {
        // Result unused; the call is kept for its side effects.
        Ranges.defaultValues();
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException on lookup. Within range,
        // index 5 yields 4 and index 0 yields 6.
        orientationEnumCodes = new int[7];
        try {
            orientationEnumCodes[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orientationEnumCodes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            orientationEnumCodes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            orientationEnumCodes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            orientationEnumCodes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            orientationEnumCodes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            orientationEnumCodes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
