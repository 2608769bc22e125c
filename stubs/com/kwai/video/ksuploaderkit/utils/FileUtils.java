// Outside code (the upload SDK's file helpers).
package com.kwai.video.ksuploaderkit.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file's size in bytes; 0 when it does not exist. */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
