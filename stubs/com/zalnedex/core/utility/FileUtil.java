// Stand-in for the script-view engine's file helper: tells a local file path from a url.
package com.zalnedex.core.utility;

import androidx.annotation.Nullable;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** True for an absolute path of a file on this device (not a url or a resource name). */
    public static boolean isLocalFile(@Nullable String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return false;
        }
        return new File(path).isAbsolute();
    }
}
