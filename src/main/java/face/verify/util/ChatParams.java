package face.verify.util;

import java.io.File;
import java.util.List;

/** File clean-up of a verification's recordings. */
public final class ChatParams {

    private ChatParams() {
    }

    /** Deletes the named files of the folder; names that are not there are passed over. */
    public static void cleanDirectory(File dir, List<String> names) {
        if (dir == null || names == null || !dir.isDirectory()) {
            return;
        }
        for (String name : names) {
            if (name != null && !name.isEmpty()) {
                File file = new File(dir, name);
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /** Deletes the file at the path; returns whether a file was deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
