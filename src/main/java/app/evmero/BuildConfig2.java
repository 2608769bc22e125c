/*
 * Holds fixed constants for a release build with debugging off and an empty flavor; the legacy
 * package name and the default feature flag only alias other constants here.
 */
package app.evmero;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.kwai.kanas";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = LIBRARY_PACKAGE_NAME;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String SDK_VERSION = "3.2.4-rc2";
    public static final Boolean FEATURE_FLAG = Boolean.FALSE;
    public static final Boolean DEFAULT_FEATURE_FLAG = BuildConfig2.FEATURE_FLAG;
}
