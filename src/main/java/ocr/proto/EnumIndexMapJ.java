/*
 * Builds a fixed seven-entry int table in the static block, so that slots 0 to 6 hold the distinct
 * values 1 to 7 in a fixed order; callers read ordinalToIndex directly.
 */
package ocr.proto;

public final class EnumIndexMapJ
{
    public static final int[] ordinalToIndex;
    
    static {
        // Comes first, so Ranges is initialized before this class allocates or fills its array.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // Each store is guarded separately, so a caught NoSuchFieldError leaves only that
            // entry at 0; for example, entry 1 ends as 7 and entry 3 as 1.
            EnumIndexMapJ.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMapJ.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMapJ.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMapJ.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMapJ.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMapJ.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMapJ.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
