/*
 * Fills a static seven-slot int array when the class initializes, giving slots 0 to 6 the distinct
 * values 1 to 7 in a fixed order; ordinalToIndex is read directly by callers.
 */
package ocr.proto;

public final class EnumIndexMapK
{
    public static final int[] ordinalToIndex;
    
    static {
        // Runs before the array is created, so Ranges is initialized before any slot here is set.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // One caught NoSuchFieldError skips only its own store and leaves that slot 0, while
            // the rest still run; for example, slot 6 ends as 5.
            EnumIndexMapK.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMapK.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMapK.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMapK.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMapK.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMapK.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMapK.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
