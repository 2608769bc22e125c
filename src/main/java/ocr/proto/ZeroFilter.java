package ocr.proto;

public final class ZeroFilter implements IntChecker {
    public static final IntChecker INSTANCE = new ZeroFilter();

    @Override
    public final boolean accepts(int i) {
        return i == 0;
    }
}
