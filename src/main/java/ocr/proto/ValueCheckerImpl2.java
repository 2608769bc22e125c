/*
 * Shared instance that accepts only 0 through 3: isInRange(3) is true, while isInRange(4) and
 * isInRange(-1) are false.
 */
package ocr.proto;

public final class ValueCheckerImpl2 implements IntChecker {
    public static final IntChecker INSTANCE = new ValueCheckerImpl2();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
