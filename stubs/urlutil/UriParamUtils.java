// Stand-in for the URL helper library: parses URIs and reads query parameters without throwing.
package urlutil;

import android.net.Uri;

public final class UriParamUtils {
    private UriParamUtils() {
    }

    public static Uri parseUri(String uri) {
        return Uri.parse(uri == null ? "" : uri);
    }

    /** The decoded parameter, or null when it is missing or the URI is not hierarchical. */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null || !uri.isHierarchical()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
