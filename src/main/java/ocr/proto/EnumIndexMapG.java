/*
 * Initializes a seven-slot int table once per class load, so that slots 0 to 6 hold the distinct
 * values 1 to 7 in a fixed order; callers read ordinalToIndex without any method.
 */
package ocr.proto;

public final class EnumIndexMapG
{
    public static final int[] ordinalToIndex;
    
    static {
        // Called before allocation, so Ranges is initialized first and any side effects it has
        // come before the table exists.
        Ranges.defaultValues();
        ordinalToIndex = new int[7];
        try {
            // A caught NoSuchFieldError only skips the store in its own try, and that slot stays
            // 0; for example, slot 5 ends as 4 and slot 0 as 6.
            EnumIndexMapG.ordinalToIndex[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            EnumIndexMapG.ordinalToIndex[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumIndexMapG.ordinalToIndex[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            EnumIndexMapG.ordinalToIndex[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumIndexMapG.ordinalToIndex[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumIndexMapG.ordinalToIndex[0] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumIndexMapG.ordinalToIndex[1] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError7) {}
    }
}
