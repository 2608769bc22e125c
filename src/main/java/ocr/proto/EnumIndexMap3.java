/*
 * Fills a seven-slot int table once, at class initialization, giving slots 0 to 6 the distinct
 * values 1 to 7 in a fixed order; callers read ordinalToIndex directly.
 */
package ocr.proto;

public final class EnumIndexMap3
{
    public static final int[] ordinalToIndex;
    
    static {
        // Runs before the array is allocated, so Ranges finishes its own initialization before any
        // slot here is filled.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // Each store has its own try, so a caught NoSuchFieldError leaves only that slot at 0
            // and the later stores still run; for example, slot 0 ends as 6.
            EnumIndexMap3.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMap3.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMap3.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMap3.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMap3.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMap3.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMap3.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
