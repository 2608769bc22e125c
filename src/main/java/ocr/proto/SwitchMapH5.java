/*
 * Builds a seven-slot int table at class load, giving each position from 0 to 6 a distinct case
 * number from 1 to 7.
 */
package ocr.proto;

public final class SwitchMapH5 {
    public static final int[] ordinals;

    // Maps each method kind's position to its case number.
    static {
        // Calling values() initializes MethodKinds before the table is filled; its result is
        // discarded.
        MethodKinds.values();
        int[] table = new int[7];
        // table and ordinals name the same array, so the writes below fill the published field.
        // For example, position 2 gets case 3 and position 6 gets case 5.
        ordinals = table;
        try {
            table[3] = 1;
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
