/*
 * Declares a thermal source that accepts listeners and reports a temperature, a status string and
 * whether it is supported, along with shared string constants. The constants fall into status
 * levels, component types, four short labels and an exception key.
 */
package app.thermal;

public interface ThermalStatus {

    /**
     * Interface fields are implicitly public static final, so these status strings are constants
     * that can be read without an instance.
     */
    static final String UNKNOWN = "UNKNOWN";
    static final String NONE = "NONE";
    static final String LIGHT = "LIGHT";
    static final String MODERATE = "MODERATE";
    static final String SEVERE = "SEVERE";
    static final String CRITICAL = "CRITICAL";
    static final String EMERGENCY = "EMERGENCY";
    static final String SHUTDOWN = "SHUTDOWN";
    static final String PERMISSION_DENIED = "PERMISSION_DENIED";
    static final String NOT_SUPPORT = "NOT_SUPPORT";

    /**
     * Component type names use lowercase values, unlike the uppercase status strings.
     */
    static final String CPU = "cpu";
    static final String GPU = "gpu";
    static final String DISPLAY = "display";
    static final String MODEM = "modem";
    static final String WIFI = "wifi";
    static final String GNSS = "gnss";
    static final String SENSOR = "sensor";
    static final String BLUETOOTH = "bluetooth";
    static final String AUDIO = "audio";
    static final String OTHERS = "others";

    static final String SM_LABEL = "SM";
    static final String PM_LABEL = "PM";
    static final String ADP_LABEL = "ADP";
    static final String TRL_LABEL = "TRL";

    static final String EXCEPTION = "exception";

    void addListener(ThermalListener listener);
    float getTemperature();
    String getStatus();
    boolean isSupported();
}
