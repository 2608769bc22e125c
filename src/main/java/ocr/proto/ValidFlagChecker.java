/*
 * Accepts only the integers 0 through 3, through one shared INSTANCE; 3 passes, while 4 and -1
 * fail.
 */
package ocr.proto;

public final class ValidFlagChecker implements IntChecker {
    public static final IntChecker INSTANCE = new ValidFlagChecker();

    @Override // ocr.proto.IntChecker
    public final boolean isInRange(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3;
    }
}
