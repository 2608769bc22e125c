/*
 * Shared checker that accepts only 0 and 1 and rejects every other int.
 */
package ocr.proto;

public final class TwoValueFilter implements IntChecker {
    public static final IntChecker INSTANCE = new TwoValueFilter();

    @Override // ocr.proto.IntChecker
    public final boolean isInRange(int valueOfIndex) {
        return valueOfIndex == 0 || valueOfIndex == 1;
    }
}
