package interceptor;

import androidx.annotation.NonNull;

import callback.ChainCallback;
import request.Request;

/**
 * One step of an interceptor chain: lets the request pass with {@link ChainCallback#onNext()},
 * or ends it with {@link ChainCallback#onResult}.
 */
public interface Interceptor {

    void intercept(@NonNull Request request, @NonNull ChainCallback callback);
}
