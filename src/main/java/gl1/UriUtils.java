package gl1;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Uri helpers of the router. */
public class UriUtils extends uri.util.UriUtils {

    /** The parsed string; an empty string gives Uri.EMPTY. */
    @NonNull
    public static Uri parse(@NonNull String url) {
        return parseUri(url);
    }
}
