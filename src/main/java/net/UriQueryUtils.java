package net;

import android.net.Uri;

import androidx.annotation.Nullable;

/** URI parsing that never throws. */
public final class UriQueryUtils {

    private UriQueryUtils() {
    }

    /** The URI of the text; Uri.EMPTY for null. */
    public static Uri parse(@Nullable String text) {
        return text == null ? Uri.EMPTY : Uri.parse(text);
    }
}
