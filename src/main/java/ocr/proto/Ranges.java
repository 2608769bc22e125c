/*
 * Each call returns a new array holding 1 through 7, so callers may modify it.
 */
package ocr.proto;

public final class Ranges {
    public static int[] defaultValues() {
        return new int[]{1, 2, 3, 4, 5, 6, 7};
    }
}
