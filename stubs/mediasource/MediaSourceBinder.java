// Outside code (the clip kit's export directory helpers): where a camera frame dump writes its
// files, and making and removing that directory.
package mediasource;

import java.io.File;

public final class MediaSourceBinder {
    private static final String EXPORT_DIR_NAME = "camera_video_quality_evaluate";

    private MediaSourceBinder() {
    }

    /** The export directory under the cache directory (not created here). */
    public static String buildExportDir(String cacheDir) {
        return new File(cacheDir, EXPORT_DIR_NAME).getAbsolutePath();
    }

    /** Makes the directory if it is missing; true when it exists afterwards. */
    public static boolean createDir(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /** Removes the directory with everything in it; true when it is gone afterwards. */
    public static boolean deleteDir(String dir) {
        deleteRecursively(new File(dir));
        return !new File(dir).exists();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
