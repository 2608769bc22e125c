package base;

import app.config9.MerchantAppConfig;

/** Build-wide flags and values read by the chat code and the web bridge. */
public final class GlobalConfig2 {

    /** True in debug builds: stack traces are printed. */
    public static final boolean debug = MerchantAppConfig.getIsDebugBuild();
    /** The app's version name, as the user agent reports it. */
    public static final String APP_VERSION = MerchantAppConfig.getAppVersion();

    private GlobalConfig2() {
    }
}
