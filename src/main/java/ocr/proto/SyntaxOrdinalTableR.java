/*
 * Fills a static int table of seven slots once, on first class load, so indexes 3, 4, 2, 5, 6, 0
 * and 1 hold the numbers 1 through 7 in that order.
 */
package ocr.proto;

public final class SyntaxOrdinalTableR {
    public static final int[] ordinals;

    // Case numbers for a switch over the Syntax values.
    static {
        // Calling values() initializes Syntax ahead of the table writes; what it returns goes
        // unused.
        Syntax.values();
        // Every slot is written below with a nonzero number, so none remains at the default 0.
        int[] table = new int[7];
        ordinals = table;
        try {
            table[3] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableR.ordinals[4] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableR.ordinals[2] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableR.ordinals[5] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableR.ordinals[6] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableR.ordinals[0] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableR.ordinals[1] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
