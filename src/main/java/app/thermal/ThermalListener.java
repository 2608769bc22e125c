/*
 * Receives temperature readings and thermal events, each tagged with a thermal type string.
 */
package app.thermal;

import android.os.Bundle;

public interface ThermalListener {
    void onTemperatureChanged(String thermalType, float temperature);
    void onThermalEvent(String thermalType, int thermalEvent, Bundle info);
}
