/*
 * Implements IntChecker by accepting only 0 and 1, so isValid(2) or isValid(-1) returns false;
 * INSTANCE is one shared checker.
 */
package ocr.proto;

public final class ValueCheckerImpl3 implements IntChecker
{
    public static final IntChecker INSTANCE;
    
    public ValueCheckerImpl3() {
    }
    
    @Override
    public final boolean isValid(final int value) {
        return value == 0 || value == 1;
    }
    
    static {
        INSTANCE = new ValueCheckerImpl3();
    }
}
