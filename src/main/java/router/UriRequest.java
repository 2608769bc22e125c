/*
 * Pairs a uri with the context that opens it. Both are set once in the constructor and only read
 * back, so a request never changes.
 */
package router;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * A uri to open, with the context that opens it.
 */
public final class UriRequest {
    @NonNull
    private final Context context;
    @NonNull
    private final Uri uri;

    public UriRequest(@NonNull Context context, @NonNull Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }
}
