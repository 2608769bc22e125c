/*
 * Accepts only the ints 0 and 1 through one shared IntChecker instance.
 */
package ocr.proto;

public final class ZeroOrOneMatcher implements IntChecker {
    public static final IntChecker instance = new ZeroOrOneMatcher();

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1;
    }
}
