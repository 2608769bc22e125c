/*
 * Builds, once at class load, a seven-slot table that maps each ordinal from 0 to 6 onto a switch
 * case number from 1 to 7.
 */
package ocr.proto;

public final class OrdinalMapB {
    // Maps method-kind ordinals to switch cases; entries missing at runtime are skipped.
    public static final int[] SWITCH_MAP;

    static {
        MessageMethod.allValues();
        // Every slot gets a value, so the table is a permutation: ordinal 4 gives case 2, ordinal
        // 2 gives case 3 and ordinal 6 gives case 5.
        SWITCH_MAP = new int[7];
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
