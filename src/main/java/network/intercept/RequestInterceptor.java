/*
 * Abstract OkHttp hook that decides for each Request whether to intercept it and produces a
 * non-null Response for a Request.
 */
package network.intercept;

import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public abstract class RequestInterceptor {
    public abstract boolean shouldIntercept(@NotNull Request request);

    @NotNull
    public abstract Response intercept(@NotNull Request request);
}
