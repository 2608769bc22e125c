/*
 * Builds a static seven-slot int table once, when the class loads, right after calling
 * Ranges.defaultValues, and stores a distinct case number from 1 to 7 in each slot.
 */
package ocr.proto;

// Ordinal lookup table used by switch statements.
public final class KindSwitchMap {
    public static final int[] SWITCH_MAP;

    static {
        Ranges.defaultValues();
        // Slots are filled as index 3 to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7, so
        // SWITCH_MAP[1] reads 7 and an index outside 0 to 6 throws.
        SWITCH_MAP = new int[7];
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError unused1) {
        }
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
