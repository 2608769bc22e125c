/*
 * Treats an int as valid when ValueKind.fromNumber maps it to anything but zero.
 */
package ocr.proto;

public final class ValidEnumCheckerB implements IntChecker {
    public static final IntChecker INSTANCE = new ValidEnumCheckerB();

    @Override
    public final boolean isValid(int value) {
        return ValueKind.fromNumber(value) != 0;
    }
}
