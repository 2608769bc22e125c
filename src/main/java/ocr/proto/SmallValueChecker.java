/*
 * Accepts only 0, 1, 2 and 3, so 4 or -1 fail; the inherited isValid applies the same test.
 */
package ocr.proto;

public final class SmallValueChecker implements IntChecker {
    public static final IntChecker INSTANCE = new SmallValueChecker();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
