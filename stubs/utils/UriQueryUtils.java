// URI helpers of the app framework (outside code): safe parsing and query-parameter reading.
package utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Query parameters of URIs; malformed or opaque URIs read as having none. */
public final class UriQueryUtils {
    private UriQueryUtils() {}

    /** Parses {@code s}; null or empty text gives null. */
    public static Uri parseUri(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Uri.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first value of {@code key}, or null. */
    public static String getQueryParam(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getQueryParameter(Uri uri, String key) {
        return getQueryParam(uri, key);
    }

    /** The first value of {@code key}, or {@code defaultValue} when it is absent. */
    public static String getQueryParameter(Uri uri, String key, String defaultValue) {
        String v = getQueryParam(uri, key);
        return v == null ? defaultValue : v;
    }

    /** All values of {@code key}, or an empty list. */
    public static List<String> getQueryParams(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return Collections.emptyList();
        }
        try {
            return uri.getQueryParameters(key);
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }
}
