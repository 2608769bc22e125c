// Uri helper (outside code): file uris.
package utility;

import android.net.Uri;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    /** A file:// uri of the file. */
    public static Uri getUriFromFile(File file) {
        return Uri.fromFile(file);
    }
}
