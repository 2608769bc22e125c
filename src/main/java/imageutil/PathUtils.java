package imageutil;

import androidx.annotation.Nullable;

/** Path helpers. */
public final class PathUtils {

    private PathUtils() {
    }

    /** Whether the path ends with the extension (without its dot), ignoring case. */
    public static boolean hasExtension(@Nullable String path, String extension) {
        return extension != null && extension.equalsIgnoreCase(FileNameUtils.getExtension(path));
    }
}
