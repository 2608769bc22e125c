/*
 * ConfigHolder extension adding debug, optimization and report switches for frame rate, plus a
 * string key constant.
 */
package app.bowl.component2;

public interface FpsConfig extends ConfigHolder {
    public static final String FPS_CONFIG_KEY = "KEY_FPS_OPT_CONFIG";

    boolean isFpsDebugMode();

    boolean isFpsOptEnabled();

    boolean isFpsReportEnabled();
}
