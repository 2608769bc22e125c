/*
 * Accepts exactly the ints 0 through 3 as valid and rejects every other value, negatives included.
 */
package ocr.proto;

public final class ValidEnumChecker implements IntChecker {
    /**
     * The class holds no state, so this one instance serves all callers.
     */
    public static final IntChecker INSTANCE = new ValidEnumChecker();

    @Override
    public final boolean isValid(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
