package ocr.proto;

public final class ErrorCodeSwitchMapD {
    public static final int[] switchMap;

    // Lookup table indexed by ordinal.
    static {
        Ranges.defaultValues();
        switchMap = new int[7];
        try {
            ErrorCodeSwitchMapD.switchMap[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapD.switchMap[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapD.switchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapD.switchMap[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapD.switchMap[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapD.switchMap[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapD.switchMap[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}
