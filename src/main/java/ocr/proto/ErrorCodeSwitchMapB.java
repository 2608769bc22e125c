package ocr.proto;

public final class ErrorCodeSwitchMapB {
    public static final int[] switchMap;

    // Lookup table indexed by ordinal.
    static {
        Ranges.defaultValues();
        switchMap = new int[7];
        try {
            ErrorCodeSwitchMapB.switchMap[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapB.switchMap[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapB.switchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapB.switchMap[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapB.switchMap[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapB.switchMap[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapB.switchMap[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}
