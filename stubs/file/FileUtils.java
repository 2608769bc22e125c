// File helper library (outside code): deletes files and directories.
package file;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a directory with everything in it; false if something stayed. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The same, by path; a null or empty path deletes nothing. */
    public static boolean deleteFile(String path) {
        return path == null || path.isEmpty() || deleteFile(new File(path));
    }
}
