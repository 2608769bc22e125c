/*
 * Accepts only 0 through 4, so 4 passes while 5 and -1 fail.
 */
package ocr.proto;

public final class ValueRangeChecker implements IntChecker {
    public static final IntChecker INSTANCE = new ValueRangeChecker();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
