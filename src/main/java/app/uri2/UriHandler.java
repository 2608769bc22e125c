/*
 * Contract for one step in UriRouter's chain; handleBytes defaults to false through UriFallbacks.
 */
package app.uri2;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

/**
 * 负责处理 Uri 跳转
 */
public interface UriHandler {

    /**
     * Returning true ends dispatch; false passes the URI onward.
     */
    @UiThread
    boolean handle(@NonNull Context context, @NonNull Uri uri);

    @UiThread
    default boolean handleBytes(@NonNull Uri uri, @Nullable byte[] extra) {
        return UriFallbacks.handleBytesDefault(this, uri, extra);
    }
}
