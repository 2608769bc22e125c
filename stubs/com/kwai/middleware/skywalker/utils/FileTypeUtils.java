// Outside code (the middleware's file helpers): the type of a file, taken from its name's extension.
package com.kwai.middleware.skywalker.utils;

import android.text.TextUtils;

import java.util.Locale;

public final class FileTypeUtils {
    private FileTypeUtils() {
    }

    /** The lower-case extension of the file name without the dot ("mp4"), or "" when it has none. */
    public static String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        int dot = fileName.lastIndexOf('.');
        if (dot <= slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.US);
    }
}
