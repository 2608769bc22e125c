package imageutil;

import androidx.annotation.Nullable;

/** File name helpers. */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The extension after the last dot of the file name, lower-cased; "" when there is none. */
    public static String getExtension(@Nullable String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(java.util.Locale.US);
    }
}
