/*
 * Accepts only the ints 0 through 4 inclusive, so -1 and 5 fail; INSTANCE is one shared checker.
 */
package ocr.proto;

public final  class EnumValidatorR implements IntChecker {
    public static final  IntChecker INSTANCE = new EnumValidatorR();

    @Override
    public final  boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
