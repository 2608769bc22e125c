/*
 * isValid returns true only for 0 through 3 and false for every other int.
 */
package ocr.proto;

public final class ZeroToThreeFilterAlt implements IntChecker {
    public static final IntChecker INSTANCE = new ZeroToThreeFilterAlt();

    @Override // ocr.proto.IntChecker
    public final boolean isValid(int i) {
        return i != 0 ? i != 1 ? i != 2 ? i == 3 : true : true : true;
    }
}
