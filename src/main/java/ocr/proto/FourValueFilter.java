/*
 * Accepts only 0, 1, 2 and 3 through one shared INSTANCE; negatives and anything above 3 fail.
 */
package ocr.proto;

public final class FourValueFilter implements IntChecker {
    public static final IntChecker INSTANCE = new FourValueFilter();

    @Override // ocr.proto.IntChecker
    public final boolean isInRange(int valueOfIndex) {
        return valueOfIndex == 0 || valueOfIndex == 1 || valueOfIndex == 2 || valueOfIndex == 3;
    }
}
