/*
 * Accepts exactly the integers 0 through 4, and DetectorOptions passes VALID_MODE among its
 * descriptor entries.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class ModeFilter implements IntChecker {
    public static final IntChecker VALID_MODE = new ModeFilter();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
