package base;

import app.config9.MerchantAppConfig;

/** Build-wide flags read by the chat code. */
public final class GlobalConfig2 {

    /** True in debug builds: stack traces are printed. */
    public static final boolean debug = MerchantAppConfig.getIsDebugBuild();

    private GlobalConfig2() {
    }
}
