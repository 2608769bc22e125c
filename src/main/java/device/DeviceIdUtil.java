/*
 * Reads ANDROID_ID through the application's content resolver, returning "" instead of null so
 * callers need no null check.
 */
package device;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;

/** Identifier of this device for reports: the system's Android ID ("" when unavailable). */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    @NonNull
    public static String getDeviceId() {
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        // With no App instance or no application, no resolver can be reached, so "" is returned.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
