/*
 * Accepts only the integers 0 through 4 and rejects every other value, negatives included.
 */
package ocr.proto;

public final class ZeroToFourCodeCheck
implements IntChecker {
    public static final IntChecker instance = new ZeroToFourCodeCheck();

    @Override
    public final boolean isInRange(int n10) {
        return n10 == 0 || n10 == 1 || n10 == 2 || n10 == 3 || n10 == 4;
    }
}
