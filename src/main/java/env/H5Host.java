package env;

/** Host settings of the web login pages. */
public final class H5Host {

    private H5Host() {
    }

    /** True in debuggable builds, where inconsistent login state fails fast. */
    public static boolean isDebug() {
        return AppEnvUtils.isTestEnv();
    }
}
