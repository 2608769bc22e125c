package app.util;

import android.net.Uri;

/** Builds URIs; a null string gives the empty URI. */
public final class UriParamUtils {
    private UriParamUtils() {
    }

    public static Uri parseUri(String uri) {
        return Uri.parse(uri == null ? "" : uri);
    }

    public static Uri fromParts(String scheme, String schemeSpecificPart, String fragment) {
        return Uri.fromParts(scheme, schemeSpecificPart, fragment);
    }
}
