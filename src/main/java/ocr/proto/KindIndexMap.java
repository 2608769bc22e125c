/*
 * Calls Ranges.defaultValues() and then fills a seven-slot int table with the distinct values 1 to
 * 7. For example, indexes[3] is 1 and indexes[0] is 6.
 */
package ocr.proto;

public final class KindIndexMap {
    public static final int[] indexes;

    static {
        Ranges.defaultValues();
        // Every slot from 0 to 6 is written below, so no entry keeps the default value 0.
        indexes = new int[7];
        try {
            indexes[3] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            indexes[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            indexes[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            indexes[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            indexes[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            indexes[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            indexes[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
