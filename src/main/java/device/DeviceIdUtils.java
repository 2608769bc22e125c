package device;

import android.content.Context;

import app.config9.MerchantAppConfig;

/** The device id the app reports. */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        return MerchantAppConfig.getDeviceId(context);
    }
}
