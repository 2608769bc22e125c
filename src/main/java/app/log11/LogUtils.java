/*
 * File deletion and level-flag helpers.
 */
package app.log11;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class LogUtils {
    public static boolean deleteRecursively(File file) {
        Object result = PatchProxy.applyOneRefs(file, null, LogUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (file == null) {
            return false;
        }
        if (file.isFile()) {
            if (file.delete()) {
                return true;
            }
            // A file that cannot be deleted now is scheduled for deletion at JVM exit and reported
            // as false.
            file.deleteOnExit();
            return false;
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Child results are ignored, so the final delete of the directory fails if any
                    // child remained.
                    deleteRecursively(f);
                }
            }
            return file.delete();
        } else {
            return false;
        }
    }


    public static final boolean isFlagSet(int number, int flag) {
        // True when every bit of flag is in number: 63 with 16 gives true, 48 with 4 gives false,
        // and a flag of 0 is always true.
        return flag == (number & flag);
    }
}
