/*
 * Single-method callback that receives one Uri, annotated as never null.
 */
package app.media2;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface UriCallback {
    void accept(@NotNull Uri uri);
}
