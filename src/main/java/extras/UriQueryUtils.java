package extras;

import android.net.Uri;

import androidx.annotation.Nullable;

/** Query parameters of a URI read safely: opaque or missing URIs yield the default. */
public final class UriQueryUtils {

    private UriQueryUtils() {
    }

    public static String getQueryParameter(@Nullable Uri uri, String key, String defaultValue) {
        if (uri == null || uri.isOpaque()) {
            return defaultValue;
        }
        try {
            String value = uri.getQueryParameter(key);
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
