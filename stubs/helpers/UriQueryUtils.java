// Outside code (the utility library's uri helpers): safe query-parameter reads.
package helpers;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UriQueryUtils {
    private UriQueryUtils() {
    }

    @NonNull
    public static Uri parseUri(@Nullable String uri) {
        return Uri.parse(uri == null ? "" : uri);
    }

    /** The parameter's value; null for a missing parameter or an opaque/unparsable uri. */
    @Nullable
    public static String getQueryParameter(@Nullable Uri uri, String key) {
        if (uri == null || key == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @NonNull
    public static String getQueryParameterOrDefault(@Nullable Uri uri, String key, @NonNull String defaultValue) {
        String value = getQueryParameter(uri, key);
        return value == null ? defaultValue : value;
    }
}
