/*
 * Accepts only 0, 1 and 2 and rejects any other integer value.
 */
package ocr.proto;

public final class ZeroToTwoCodeCheck
implements IntChecker {
    public static final IntChecker instance = new ZeroToTwoCodeCheck();

    @Override
    public final boolean isInRange(int n10) {
        return n10 == 0 || n10 == 1 || n10 == 2;
    }
}
