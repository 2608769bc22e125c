package storage;

import androidx.annotation.Nullable;

import java.io.File;

/** Small file checks. */
public final class FileUtils {
    private FileUtils() {
    }

    /** True for an existing regular file; false for null, a missing path or a directory. */
    public static boolean isFileExist(@Nullable File file) {
        return file != null && file.isFile();
    }
}
