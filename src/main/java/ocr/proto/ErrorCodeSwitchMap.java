package ocr.proto;

public final class ErrorCodeSwitchMap {
    public static final int[] switchMap;

    // Lookup table indexed by ordinal.
    static {
        Ranges.defaultValues();
        switchMap = new int[7];
        try {
            ErrorCodeSwitchMap.switchMap[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMap.switchMap[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMap.switchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMap.switchMap[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMap.switchMap[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMap.switchMap[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMap.switchMap[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}
