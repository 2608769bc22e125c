// Stand-in for the shared uri helper library: null-safe uri parsing and query reads.
package utils;

import android.net.Uri;

public final class UriParamUtils {
    private UriParamUtils() {
    }

    /** The parsed uri, or Uri.EMPTY for null. */
    public static Uri toUri(String url) {
        return url == null ? Uri.EMPTY : Uri.parse(url);
    }

    /** The query parameter, or null when absent or the uri is not hierarchical. */
    public static String getQueryParam(Uri uri, String key) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    public static String getQueryParam(String url, String key) {
        return url == null ? null : getQueryParam(Uri.parse(url), key);
    }
}
