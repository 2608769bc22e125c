/*
 * Builds a seven-entry int table when the class first loads, assigning slots 0 to 6 the distinct
 * values 1 to 7 in a fixed order; readers use ordinalToIndex directly.
 */
package ocr.proto;

public final class EnumIndexMapA
{
    public static final int[] ordinalToIndex;
    
    static {
        // Called first, so Ranges is initialized before this table is allocated or filled.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // Every store is wrapped separately, so a caught NoSuchFieldError skips only its own
            // slot and leaves it 0; as traced here, slot 3 holds 1 and slot 1 holds 7.
            EnumIndexMapA.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMapA.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMapA.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMapA.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMapA.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMapA.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMapA.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
