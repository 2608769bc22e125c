package ocr.proto;

/** Accepts the wire numbers of an enum field: any non-negative number is a known value. */
public final class TextLineKindChecker implements IntChecker {
    public static final IntChecker INSTANCE = new TextLineKindChecker();

    @Override
    public final boolean isInRange(int value) {
        return value >= 0;
    }
}
