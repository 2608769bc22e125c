/*
 * Accepts exactly 0 through 3; 4, every negative and all other ints fail.
 */
package ocr.proto;

public final class ModeValidator implements IntChecker {
    public static final IntChecker INSTANCE = new ModeValidator();

    public ModeValidator() {
    }

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
