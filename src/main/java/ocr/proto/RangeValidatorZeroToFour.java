/*
 * Reports true only for the integers 0 through 4, so 4 passes while 5 and -1 fail.
 */
package ocr.proto;

public final class RangeValidatorZeroToFour implements IntChecker {
    public static final IntChecker INSTANCE = new RangeValidatorZeroToFour();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
