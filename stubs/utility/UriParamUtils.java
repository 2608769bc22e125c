// URI helper of the shared utility library (outside code).
package utility;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

/** Builds URIs. */
public final class UriParamUtils {
    private UriParamUtils() {}

    /** A file:// URI for the file, or null for null. */
    @Nullable
    public static Uri fromFile(@Nullable File file) {
        return file == null ? null : Uri.fromFile(file);
    }
}
