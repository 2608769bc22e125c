package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/** The name the user gave the device, or its model when none is set. */
public final class DeviceNameUtil {
    private DeviceNameUtil() {
    }

    public static String getDeviceName(Context context) {
        String name = null;
        if (context != null) {
            try {
                name = Settings.Global.getString(context.getContentResolver(), "device_name");
            } catch (Exception ignored) {
                // fall back to the model below
            }
        }
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }
}
