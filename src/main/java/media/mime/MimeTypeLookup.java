package media.mime;

import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

/** The platform's table of MIME types by file extension. */
public final class MimeTypeLookup {

    private MimeTypeLookup() {
    }

    /** The MIME type of a lower-case extension without the dot, or null when the platform has none. */
    @Nullable
    public static String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
