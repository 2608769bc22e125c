// Outside code: the plugin framework's quiet close helpers.
package com.kwai.plugin.dva.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.zip.ZipFile;

public final class CloseUtils {

    private CloseUtils() {}

    /** Closes the stream, ignoring null and any error. */
    public static void closeStream(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /** Closes the zip file, ignoring null and any error. */
    public static void closeZipFile(@Nullable ZipFile zipFile) {
        closeStream(zipFile);
    }
}
