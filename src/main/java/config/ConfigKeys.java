/*
 * Switch names used as keys when reading configuration values.
 */
package config;

public interface ConfigKeys {

    String FIX_ARYA_LEAK_SWITCH = "enable_fix_arya_leak_when_screenrecord";
    String ARYA_MIDDLEWARE_SWITCH = "enableAryaMiddleware";
    String SNOW_TRACE_REPORT_SWITCH = "enableReportSnowTrace";
}
