package app.uri;

import android.content.Context;
import android.net.Uri;

import app.resolved.UriResult;

/**
 * Static entry points for URI resolution. UriResolver.DEFAULT is a method reference back to
 * resolve here.
 */
public final class UriResolvers {
    static {
        // Reads the default resolver so UriResolver is initialized together with this class.
        UriResolver resolver = UriResolver.DEFAULT;
    }

    public static UriResult resolve(Context context, Uri uri) {
        return resolveDefault(context, uri);
    }

    public static UriResult resolveDefault(Context context, Uri uri) {
        return null;
    }
}
