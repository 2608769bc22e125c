/*
 * Sets up a static int table of seven slots once, when the class loads, mapping slots 0 to 6 to
 * the distinct values 1 to 7 in a fixed order; callers read ordinalToIndex directly.
 */
package ocr.proto;

public final class EnumIndexMapC
{
    public static final int[] ordinalToIndex;
    
    static {
        // Runs ahead of the allocation, so Ranges is initialized before any slot gets a value.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // Because each store is guarded on its own, one caught NoSuchFieldError leaves just
            // that slot at 0; for example, slot 2 ends as 3.
            EnumIndexMapC.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMapC.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMapC.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMapC.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMapC.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMapC.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMapC.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
