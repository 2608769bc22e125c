// Stand-in for the app's call wrapper of the network library: a retrofit call that delegates every operation to the call it wraps.
package app.call;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Callback;
import retrofit2.Response;

public class WrappedCall<T> implements retrofit2.Call<T> {
    private final retrofit2.Call<T> delegate;

    @SuppressWarnings("unchecked")
    public WrappedCall(retrofit2.Call<?> delegate) {
        this.delegate = (retrofit2.Call<T>) delegate;
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void enqueue(@NonNull Callback<T> callback) {
        delegate.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @NonNull
    @Override
    public WrappedCall<T> clone() {
        return new WrappedCall<>(delegate.clone());
    }

    @NonNull
    @Override
    public Request request() {
        return delegate.request();
    }

    @NonNull
    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
