/*
 * Int check that passes only 0 and 1; negatives and values of 2 or more fail.
 */
package ocr.proto;

public final class EnumValueVerifier implements IntChecker {

    public static final IntChecker INSTANCE = new EnumValueVerifier();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
