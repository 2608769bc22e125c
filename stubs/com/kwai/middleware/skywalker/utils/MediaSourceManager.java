// Outside code (the middleware's file helpers): the extension of a file path.
package com.kwai.middleware.skywalker.utils;

public final class MediaSourceManager {
    private MediaSourceManager() {
    }

    /** The extension of the path's last segment without the dot, or "" when it has none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int q = path.indexOf('?');
        String p = q >= 0 ? path.substring(0, q) : path;
        int slash = p.lastIndexOf('/');
        int dot = p.lastIndexOf('.');
        return dot > slash && dot < p.length() - 1 ? p.substring(dot + 1) : "";
    }
}
