package ocr.proto;

/** Accepts the wire numbers of an enum field: any non-negative number is a known value. */
public final class EnumValueCheck implements IntChecker {
    public static final IntChecker INSTANCE = new EnumValueCheck();

    @Override
    public final boolean isInRange(int value) {
        return value >= 0;
    }
}
