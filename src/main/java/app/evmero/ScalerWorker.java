package app.evmero;

/** Names of the log SDK's platform codes. */
public final class ScalerWorker {

    private ScalerWorker() {
    }

    /** The platform name of the code, or "" for an unknown code. */
    public static String getPlatformName(int platform) {
        switch (platform) {
            case 1:
                return "ANDROID_PHONE";
            case 2:
                return "ANDROID_PAD";
            case 3:
                return "ANDROID_PHONE_LITE";
            default:
                return "";
        }
    }
}
