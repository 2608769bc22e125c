/*
 * Accepts only the integers 0 through 3: isValid(3) is true, while isValid(4) and isValid(-1) are
 * false.
 */
package ocr.proto;

public final class KnownValueChecker implements IntChecker {
    public static final IntChecker instance = new KnownValueChecker();

    @Override
    public final boolean isValid(int value) {
        if(value == 0 || value == 1 || value == 2 || value == 3) {
            return true;
        }

        return false;
    }
}
