/*
 * Accepts only the integers 0, 1 and 2 and rejects every other value; INSTANCE is one shared,
 * stateless checker.
 */
package ocr.proto;

public final class ConstantPredicate
        implements IntChecker
{
    public static final IntChecker INSTANCE = new ConstantPredicate();

    @Override
    public final boolean isValid(int n) {
        if (n != 0 && n != 1 && n != 2) {
            return false;
        }
        return true;
    }
}
