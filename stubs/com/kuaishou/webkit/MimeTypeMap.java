// Stand-in for the web engine's MIME type table: hands every lookup to the platform's android.webkit.MimeTypeMap.
package com.kuaishou.webkit;

import androidx.annotation.Nullable;

public final class MimeTypeMap {
    private static final MimeTypeMap INSTANCE = new MimeTypeMap();

    private MimeTypeMap() {
    }

    public static MimeTypeMap getSingleton() {
        return INSTANCE;
    }

    public static String getFileExtensionFromUrl(String url) {
        return android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
    }

    public boolean hasMimeType(String mimeType) {
        return android.webkit.MimeTypeMap.getSingleton().hasMimeType(mimeType);
    }

    @Nullable
    public String getMimeTypeFromExtension(String extension) {
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public boolean hasExtension(String extension) {
        return android.webkit.MimeTypeMap.getSingleton().hasExtension(extension);
    }

    @Nullable
    public String getExtensionFromMimeType(String mimeType) {
        return android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }
}
