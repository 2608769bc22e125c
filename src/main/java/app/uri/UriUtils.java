package app.uri;

import android.net.Uri;

/** URI checks. */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * Whether a URI handed back by another app must be ignored: file URIs that point into an app's
     * private data folder (which a picker result must never expose).
     */
    public static boolean isIgnored(Uri uri) {
        if (uri == null || !"file".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        String normalized = path.replaceAll("/+", "/");
        while (normalized.contains("/./")) {
            normalized = normalized.replace("/./", "/");
        }
        return normalized.contains("..") || normalized.startsWith("/data/data/") || normalized.startsWith("/data/user/");
    }
}
