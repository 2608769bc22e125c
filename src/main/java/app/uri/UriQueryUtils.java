package app.uri;

import android.net.Uri;

/**
 * Parses uri strings without throwing on null.
 */
public final class UriQueryUtils {

    private UriQueryUtils() {
    }

    /** The parsed uri, or Uri.EMPTY for null. */
    public static Uri parseUri(String uriString) {
        return uriString == null ? Uri.EMPTY : Uri.parse(uriString);
    }

    public static Uri toUri(String uriString) {
        return parseUri(uriString);
    }
}
