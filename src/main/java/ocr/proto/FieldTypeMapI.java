/*
 * Builds a seven-entry int table once, in its static initializer, right after calling
 * Ranges.defaultValues().
 */
package ocr.proto;

public final class FieldTypeMapI {
    public static final int[] ordinalToTag;

    static {
        Ranges.defaultValues();
        // By index: 0 gives 6, 1 gives 7, 2 gives 3, 3 gives 1, 4 gives 2, 5 gives 4, 6 gives 5;
        // each value from 1 to 7 appears once, and index 7 throws ArrayIndexOutOfBoundsException.
        ordinalToTag = new int[7];
        try {
            ordinalToTag[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalToTag[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalToTag[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalToTag[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalToTag[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalToTag[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalToTag[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
