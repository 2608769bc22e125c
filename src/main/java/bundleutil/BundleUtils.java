package bundleutil;

import android.os.Bundle;

import androidx.annotation.Nullable;

/** Null-safe reads of fragment arguments and other bundles. */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** The value under the key, or null for a null bundle, a missing key or an unreadable value. */
    @Nullable
    public static Object get(@Nullable Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The string under the key, or the default when the bundle is null or has no such string. */
    public static String getString(@Nullable Bundle bundle, String key, String defaultValue) {
        Object value = get(bundle, key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The int under the key, or the default when the bundle is null or has no such int. */
    public static int getInt(@Nullable Bundle bundle, String key, int defaultValue) {
        Object value = get(bundle, key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
