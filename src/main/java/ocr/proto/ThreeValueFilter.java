/*
 * Accepts only 0, 1 and 2 through a single shared INSTANCE; every other int is rejected.
 */
package ocr.proto;

public final class ThreeValueFilter implements IntChecker {
    public static final IntChecker INSTANCE = new ThreeValueFilter();

    @Override // ocr.proto.IntChecker
    public final boolean isInRange(int valueOfIndex) {
        return valueOfIndex == 0 || valueOfIndex == 1 || valueOfIndex == 2;
    }
}
