/*
 * Accepts exactly the ints 0, 1 and 2 and rejects every other value; callers share the single
 * INSTANCE.
 */
package ocr.proto;

public final class KnownValueFilter implements IntChecker {
    public static final IntChecker INSTANCE = new KnownValueFilter();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
