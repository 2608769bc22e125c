package ocr.proto;

public final class ErrorCodeSwitchMapE {
    public static final int[] switchMap;

    // Lookup table indexed by ordinal.
    static {
        Ranges.defaultValues();
        switchMap = new int[7];
        try {
            ErrorCodeSwitchMapE.switchMap[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapE.switchMap[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapE.switchMap[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapE.switchMap[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapE.switchMap[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapE.switchMap[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            ErrorCodeSwitchMapE.switchMap[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}
