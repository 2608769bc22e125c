/*
 * Accepts only ints 0 through 3, so 4 and -1 fail, through one shared instance.
 */
package ocr.proto;

public final class ZeroToThreeMatcher implements IntChecker {
    public static final IntChecker instance = new ZeroToThreeMatcher();

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
