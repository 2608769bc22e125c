package common;

import android.net.Uri;

import java.io.File;

/** Uri helpers used by the resource code: parsing text and naming local files. */
public final class UriParamUtils {

    private UriParamUtils() {
    }

    /** The text as a Uri; null and empty text give {@link Uri#EMPTY}. */
    public static Uri parseUri(String text) {
        return text == null || text.isEmpty() ? Uri.EMPTY : Uri.parse(text);
    }

    /** A file:// Uri for the file. */
    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }
}
