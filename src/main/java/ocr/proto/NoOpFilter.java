/*
 * Accepts only the ints 0, 1 and 3, so 2, negatives and anything above 3 fail.
 */
package ocr.proto;

public final class NoOpFilter implements IntChecker {
    public static final IntChecker INSTANCE = new NoOpFilter();

    @Override // ocr.proto.IntChecker
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 3;
    }
}
