/*
 * Fills a static seven-slot int array once, during class initialization, so that slots 0 to 6 hold
 * the distinct values 1 to 7 in a fixed order; callers index ordinalToIndex directly.
 */
package ocr.proto;

public final class EnumIndexMapB
{
    public static final int[] ordinalToIndex;
    
    static {
        // Triggered before the array exists, so Ranges completes its initialization before any
        // value is stored here.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // A caught NoSuchFieldError affects only the slot in its own try and leaves that slot
            // at 0; for example, slot 4 ends as 2 and slot 6 ends as 5.
            EnumIndexMapB.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMapB.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMapB.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMapB.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMapB.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMapB.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMapB.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
