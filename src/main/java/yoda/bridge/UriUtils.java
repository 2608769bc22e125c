package yoda.bridge;

import android.net.Uri;

/**
 * Uri helpers for the launch interceptors.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * A builder holding the uri's scheme, authority, path and fragment; its query is kept only
     * when keepQuery is true, so a caller can append the query parameters in its own order.
     */
    public static Uri.Builder newBuilder(Uri uri, boolean keepQuery) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(uri.getScheme())
                .encodedAuthority(uri.getEncodedAuthority())
                .encodedPath(uri.getEncodedPath())
                .encodedFragment(uri.getEncodedFragment());
        if (keepQuery) {
            builder.encodedQuery(uri.getEncodedQuery());
        }
        return builder;
    }
}
