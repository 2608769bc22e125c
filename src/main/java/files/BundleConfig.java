package files;

import androidx.annotation.Nullable;

import java.io.File;

/** File helpers of the recorder: size of a file or directory, and recursive delete. */
public final class BundleConfig {
    private BundleConfig() {
    }

    /** Bytes of the file, or of all files under the directory; 0 when missing. */
    public static long getFileSize(@Nullable File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getFileSize(child);
            }
        }
        return total;
    }

    /** Deletes the file, or the directory with everything under it; true when nothing is left. */
    public static boolean deleteFile(@Nullable File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
