package interceptor;

import androidx.annotation.NonNull;

import app.resolved.UriResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.ChainCallback;
import request.Request;

/**
 * Interceptors run one after another, in the order they were added. Each one that lets the
 * request pass hands it to the next; after the last, the caller's callback gets onNext. The first
 * result any of them gives goes straight to the caller and ends the chain.
 */
public class InterceptorChain implements Interceptor {

    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    public void add(@NonNull Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void intercept(@NonNull Request request, @NonNull ChainCallback callback) {
        next(interceptors.toArray(new Interceptor[0]), 0, request, callback);
    }

    private void next(final Interceptor[] all, final int index, final Request request,
            final ChainCallback callback) {
        if (index >= all.length) {
            callback.onNext();
            return;
        }
        all[index].intercept(request, new ChainCallback() {
            @Override
            public void onNext() {
                next(all, index + 1, request, callback);
            }

            @Override
            public void onResult(@NonNull UriResult result) {
                callback.onResult(result);
            }
        });
    }
}
