// Outside code (the utility library's uri helpers): parses a uri string.
package helpers;

import android.net.Uri;

public final class UriParamUtils {
    private UriParamUtils() {
    }

    public static Uri parseUri(String uri) {
        return Uri.parse(uri == null ? "" : uri);
    }
}
