/*
 * Fills a static seven-entry table when the class loads, giving each index 0 to 6 its own value
 * from 1 to 7. For example, index 4 maps to 2 and index 1 maps to 7.
 */
package ocr.proto;

public final class LanguageMap2 {
    public static final int[] indexMap;

    static {
        // Invoked before the writes so that Ranges is initialized first; its return value is not
        // kept.
        Ranges.defaultValues();
        int[] iArr = new int[7];
        indexMap = iArr;
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            indexMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            indexMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            indexMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            indexMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
