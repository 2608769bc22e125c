/*
 * IntChecker that accepts exactly 0, 1 and 2 and rejects every other int, with a shared INSTANCE.
 */
package ocr.proto;

public final class DefaultEnumVerifier implements IntChecker {
    public static final IntChecker INSTANCE = new DefaultEnumVerifier();

    public DefaultEnumVerifier() {
    }

    @Override
    public boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
