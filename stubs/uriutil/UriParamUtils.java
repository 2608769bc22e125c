// URI helper of the utility library (outside code): parses a URI and reads its query parameters.
package uriutil;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class UriParamUtils {
    private UriParamUtils() {
    }

    /** The parsed URI; null for empty text or text that can't be parsed. */
    @Nullable
    public static Uri parseUri(@Nullable String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            return Uri.parse(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The decoded query parameter; null when the URI is null, opaque or lacks it. */
    @Nullable
    public static String getParam(@Nullable Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
