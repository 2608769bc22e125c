/*
 * Accepts only the int 0 and rejects all others; callers share the single INSTANCE.
 */
package ocr.proto;

public final class ZeroFilter implements IntChecker {
    public static final IntChecker INSTANCE = new ZeroFilter();

    @Override
    public final boolean isValid(int i) {
        return i == 0;
    }
}
