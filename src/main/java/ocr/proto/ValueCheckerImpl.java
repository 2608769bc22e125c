/*
 * IntChecker accepting exactly 0, 1 and 2; any other int, such as 3 or -1, fails. INSTANCE is the
 * shared copy.
 */
package ocr.proto;

public final class ValueCheckerImpl implements IntChecker {
    public static final IntChecker INSTANCE = new ValueCheckerImpl();

    @Override
    public final boolean isInRange(int value) {
        switch (value) {
            case 0, 1, 2 -> {
                return true;
            }
            default -> {
                return false;
            }
        }
    }
}
