/*
 * Sets up a seven-entry static ordinals table at class load, after calling Ranges.defaultValues().
 */
package ocr.proto;

public final class SwitchMapI {
    public static final int[] ordinals;

    static {
        Ranges.defaultValues();
        // Seven stores cover all seven slots, each with its own value from 1 to 7; for instance
        // ordinals[4] ends as 2 and ordinals[1] as 7.
        ordinals = new int[7];
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) { }
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError e) { }
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError e) { }
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError e) { }
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError e) { }
    }
}
