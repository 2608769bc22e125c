package request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * A request that runs through a chain of handlers: the uri asked for, and the context that asks.
 */
public class Request {

    @NonNull
    public final Context context;

    @NonNull
    public final Uri uri;

    public Request(@NonNull Context context, @NonNull Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @NonNull
    @Override
    public String toString() {
        return uri.toString();
    }
}
