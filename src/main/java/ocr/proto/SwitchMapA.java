/*
 * Builds a seven-slot int table once at class load, right after calling Ranges.defaultValues().
 */
package ocr.proto;

public final class SwitchMapA {
    public static final int[] indexMap;

    static {
        Ranges.defaultValues();
        // Every slot ends with a distinct value from 1 to 7; for example, indexMap[0] reads 6 and
        // indexMap[3] reads 1.
        indexMap = new int[7];
        try { indexMap[3] = 1; } catch (NoSuchFieldError ignored) { }
        try { indexMap[4] = 2; } catch (NoSuchFieldError ignored) { }
        try { indexMap[2] = 3; } catch (NoSuchFieldError ignored) { }
        try { indexMap[5] = 4; } catch (NoSuchFieldError ignored) { }
        try { indexMap[6] = 5; } catch (NoSuchFieldError ignored) { }
        try { indexMap[0] = 6; } catch (NoSuchFieldError ignored) { }
        try { indexMap[1] = 7; } catch (NoSuchFieldError ignored) { }
    }
}
