/*
 * Populates a static seven-int table once, when the class first loads, with indexes 3, 4, 2, 5, 6,
 * 0 and 1 taking the numbers 1 through 7 in order.
 */
package ocr.proto;

public final class SyntaxOrdinalTableQ1 {
    public static final int[] ordinals;

    // Case numbers for a switch over the Syntax values.
    static {
        // Invoking values() first ensures Syntax has initialized before the table is written; the
        // returned array is ignored.
        Syntax.values();
        // All seven slots get a nonzero number below, so none is left holding the default 0.
        int[] table = new int[7];
        ordinals = table;
        try {
            table[3] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableQ1.ordinals[4] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableQ1.ordinals[2] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableQ1.ordinals[5] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableQ1.ordinals[6] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableQ1.ordinals[0] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            SyntaxOrdinalTableQ1.ordinals[1] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
