/*
 * IntChecker that accepts exactly 0, 1 and 2. For example, -1 or 3 gives false.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class RangeChecker implements IntChecker {
    public static final IntChecker INSTANCE = new RangeChecker();

    public RangeChecker() {
    }

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
