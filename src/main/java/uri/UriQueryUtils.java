package uri;

import android.net.Uri;

import java.io.File;

/** Uris of files and strings. */
public final class UriQueryUtils {
    private UriQueryUtils() {
    }

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    /** The parsed uri; an empty uri for null. */
    public static Uri toUri(String uriString) {
        return Uri.parse(uriString == null ? "" : uriString);
    }
}
