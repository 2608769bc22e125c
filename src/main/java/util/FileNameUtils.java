package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/** File name helpers. */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The extension after the last dot of the file name, without the dot; "" when there is none. */
    @NonNull
    public static String getExtension(@Nullable File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    /** The extension of the file name at the end of this path (see {@link #getExtension(File)}). */
    @NonNull
    public static String getExtension(@Nullable String path) {
        return path == null ? "" : getExtension(new File(path));
    }
}
