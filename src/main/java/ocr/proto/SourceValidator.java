/*
 * Accepts 0, 1, 2 and 3 only, so isValid(-1) and isValid(4) both return false; INSTANCE is one
 * shared checker.
 */
package ocr.proto;

public final class SourceValidator implements IntChecker {
    public static final IntChecker INSTANCE = new SourceValidator();

    public SourceValidator() {
    }

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
