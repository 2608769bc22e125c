/*
 * Shared IntChecker accepting only 0, 1 and 2; for instance 3 or -1 fails.
 */
package ocr.proto;

public final class IntPredicateA implements IntChecker {
    public static final IntChecker INSTANCE = new IntPredicateA();

    @Override
    public final boolean isValid(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
