// Uri helper (outside code): parses uri strings and reads query parameters without throwing.
package uriutil;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class UriQueryUtils {
    private UriQueryUtils() {
    }

    /** The parsed uri, or null for an empty string. */
    @Nullable
    public static Uri parseQuery(@Nullable String uriString) {
        return TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
    }

    /** The query parameter, or null when the uri is null, opaque or lacks it. */
    @Nullable
    public static String getQueryParameter(@Nullable Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Nullable
    public static String getQueryParam(@Nullable Uri uri, String key) {
        return getQueryParameter(uri, key);
    }
}
