package util;

import android.net.Uri;

import java.io.File;

/**
 * Uri helpers: parsing, query parameters and file uris.
 */
public final class UriParamUtils {

    private UriParamUtils() {
    }

    /** The parsed uri, or Uri.EMPTY for null. */
    public static Uri parseUri(String uriString) {
        return uriString == null ? Uri.EMPTY : Uri.parse(uriString);
    }

    /** The query parameter, or null (also for opaque uris). */
    public static String getParam(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Uri getUriFromFile(File file) {
        return file == null ? null : Uri.fromFile(file);
    }
}
