package util;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Query-string lookups that never throw: a null or opaque uri (such as mailto:) has no query
 * parameters.
 */
public final class UriQueryUtils {

    private UriQueryUtils() {
    }

    /** The parsed uri, or Uri.EMPTY for null. */
    public static Uri parse(String uriString) {
        return uriString == null ? Uri.EMPTY : Uri.parse(uriString);
    }

    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The value, or the fallback when the parameter is missing. */
    public static String getQueryParameter(Uri uri, String key, String fallback) {
        String value = getQueryParameter(uri, key);
        return value == null ? fallback : value;
    }

    public static String getQueryParameterFromUri(Uri uri, String key, String fallback) {
        return getQueryParameter(uri, key, fallback);
    }

    public static List<String> getQueryParameters(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return Collections.emptyList();
        }
        try {
            return uri.getQueryParameters(key);
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return Collections.emptySet();
        }
        try {
            return uri.getQueryParameterNames();
        } catch (RuntimeException e) {
            return Collections.emptySet();
        }
    }
}
