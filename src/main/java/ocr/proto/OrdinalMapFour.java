/*
 * Fills a seven-entry int array at class load, calling MessageMethod.all() first without keeping
 * its result; the other four OrdinalMap classes build the identical table.
 */
package ocr.proto;

public final class OrdinalMapFour {

    public static final int[] ordinals;

    static {
        MessageMethod.all();
        int[] map = new int[7];
        ordinals = map;
        try {
            // Slots 3, 4, 2, 5, 6, 0, 1 get 1 through 7 in order, e.g. ordinals[0] is 6; a caught
            // NoSuchFieldError skips only its own slot, leaving it 0.
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
