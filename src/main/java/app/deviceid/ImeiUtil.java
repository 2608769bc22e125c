/*
 * Reads the device IMEI and returns an empty string, never null, whenever it cannot be read.
 */
package app.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device IMEI when the phone-state permission is granted and the system reveals it; else "". */
public final class ImeiUtil {
    private ImeiUtil() {
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        // A null context or a missing READ_PHONE_STATE grant ends here with an empty string,
        // before any telephony call.
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // From API 26 (O), getImei is used; older releases only offer the deprecated
            // getDeviceId, which is why the warning is suppressed.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
