/*
 * Provides a static notifyListener entry point that takes a listener, a status string, an event
 * code and a Bundle.
 */
package app.thermal;

import android.os.Bundle;

public final class ThermalHelper {
    public static void notifyListener(ThermalListener listener, String status, int event, Bundle bundle) {}
}
