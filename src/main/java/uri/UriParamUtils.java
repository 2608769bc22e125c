package uri;

import android.net.Uri;

/**
 * Builds and parses uris without failing on null input.
 */
public final class UriParamUtils {
    private UriParamUtils() {
    }

    public static Uri fromParts(String scheme, String ssp, String fragment) {
        return Uri.fromParts(scheme, ssp, fragment);
    }

    /** The parsed uri, or Uri.EMPTY for null. */
    public static Uri parseUri(String url) {
        return url == null ? Uri.EMPTY : Uri.parse(url);
    }

    public static Uri parseFromString(String url) {
        return parseUri(url);
    }
}
