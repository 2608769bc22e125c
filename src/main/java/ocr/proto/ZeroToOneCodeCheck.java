/*
 * Accepts only 0 and 1; every other integer, negatives included, is rejected.
 */
package ocr.proto;

public final class ZeroToOneCodeCheck
implements IntChecker {
    public static final IntChecker instance = new ZeroToOneCodeCheck();

    @Override
    public final boolean isInRange(int n10) {
        return n10 == 0 || n10 == 1;
    }
}
