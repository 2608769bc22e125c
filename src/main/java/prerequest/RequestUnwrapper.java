package prerequest;

import androidx.annotation.NonNull;

import okhttp3.Request;

/**
 * A request that was rebuilt from another (a pre-request, a retry) carries the request it came
 * from as a tag; unwrap follows those tags back to the first request.
 */
public final class RequestUnwrapper {

    private RequestUnwrapper() {
    }

    @NonNull
    public static Request unwrap(@NonNull Request request) {
        Request current = request;
        Request original = current.tag(Request.class);
        while (original != null && original != current) {
            current = original;
            original = current.tag(Request.class);
        }
        return current;
    }
}
