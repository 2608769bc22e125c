/*
 * Accepts only 0, 1 and 2; any other int, including 3 and every negative, is rejected.
 */
package ocr.proto;

public final class FormatValidator implements IntChecker {
    public static final IntChecker INSTANCE = new FormatValidator();

    public FormatValidator() {
    }

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
