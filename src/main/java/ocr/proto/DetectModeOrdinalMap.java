/*
 * Fills a seven-slot int table once, during class initialization, giving each index from 0 to 6
 * its own position from 1 to 7.
 */
package ocr.proto;

// Maps each message method to its switch position.
public final class DetectModeOrdinalMap {
    public static final int[] SWITCH_MAP;
    static {
        // Calling a static method of MethodKind makes that class initialize before the table is
        // filled; the returned array is discarded.
        MethodKind.values();
        SWITCH_MAP = new int[7];
        try {
            // Index 3 gets position 1 and index 1 gets the last, 7, so no slot still holds its
            // default 0 once this block ends.
            DetectModeOrdinalMap.SWITCH_MAP[3] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DetectModeOrdinalMap.SWITCH_MAP[4] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DetectModeOrdinalMap.SWITCH_MAP[2] = 3;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DetectModeOrdinalMap.SWITCH_MAP[5] = 4;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DetectModeOrdinalMap.SWITCH_MAP[6] = 5;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DetectModeOrdinalMap.SWITCH_MAP[0] = 6;
        }
        catch (NoSuchFieldError ignored) {}
        try {
            DetectModeOrdinalMap.SWITCH_MAP[1] = 7;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
