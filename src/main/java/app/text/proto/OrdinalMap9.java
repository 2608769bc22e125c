/*
 * Holds a seven-entry table, filled once at class load after Ranges.defaultValues() has been
 * called. Each index from 0 to 6 gets a distinct value from 1 to 7, so no entry stays zero; e.g.
 * ORDINAL_MAP[4] is 2 and ORDINAL_MAP[1] is 7.
 */
package app.text.proto;

import ocr.proto.Ranges;

public final class OrdinalMap9 {
    public static final int[] ORDINAL_MAP;

    static {
        Ranges.defaultValues();
        int[] ordinals = new int[7];
        ORDINAL_MAP = ordinals;
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
