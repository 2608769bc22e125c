/*
 * Default for handleBytes: ignores every argument and always reports the bytes unhandled.
 */
package app.uri2;

import android.net.Uri;

import androidx.annotation.UiThread;

public final class UriFallbacks {
    @UiThread
    public static boolean handleBytesDefault(UriHandler handler, Uri uri, byte[] extra) {
        return false;
    }
}
