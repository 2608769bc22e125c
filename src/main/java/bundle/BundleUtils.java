/*
 * Wraps two Bundle getters so that a null bundle, or a RuntimeException thrown while reading such
 * as an unreadable parcel, gives back the caller's default instead of failing.
 */
package bundle;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** Reads fragment arguments safely: a missing bundle or a malformed parcel yields the default. */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static boolean getBoolean(@Nullable Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Nullable
    public static String getString(@Nullable Bundle bundle, String key, @Nullable String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            return bundle.getString(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
