/*
 * Builds a seven-entry int table at class load that maps each index to a case number from 1 to 7,
 * first calling Ranges.defaultValues and ignoring what it returns.
 */
package ocr.proto;

public final class EnumSwitchMap3 {
    public static final int[] ordinalMap;

    static {
        Ranges.defaultValues();
        int[] map = new int[7];
        ordinalMap = map;
        try {
            // Each slot ends up with a distinct value: index 3 holds 1, index 2 holds 3 and index
            // 1 holds 7.
            map[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
