package ocr.proto;

/** Accepts the wire numbers of an enum field: any non-negative number is a known value. */
public final class RecordValueChecker implements IntChecker {
    public static final IntChecker instance = new RecordValueChecker();

    @Override
    public final boolean isInRange(int value) {
        return value >= 0;
    }
}
