// Network base library (outside code): an Rx observer of an API call that turns the stream's events into
// start, success, failure and finish callbacks. The call emits its response in a holder R; its value T reaches onSuccess.
package netbase;

import com.kwai.middleware.leia.response.LeiaApiError;

import holder.BaseHolder;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public abstract class BaseObserver<T, R extends BaseHolder<T>> implements Observer<R>, Disposable {

    private final AtomicReference<Disposable> mUpstream = new AtomicReference<>();

    /** Keeps the subscription so the call can be disposed; a second subscription is disposed at once. */
    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(mUpstream, disposable);
    }

    @Override
    public final void onNext(R response) {
        onSuccess(response.get());
    }

    /** Failures reach onFail as a LeiaApiError, then onFinish runs. */
    @Override
    public final void onError(Throwable throwable) {
        try {
            onFail(LeiaApiError.from(throwable));
        } finally {
            onFinish();
        }
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T result);

    public abstract void onFail(LeiaApiError error);

    /** Runs once the call has completed or failed. */
    public void onFinish() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(mUpstream);
    }

    @Override
    public final boolean isDisposed() {
        return mUpstream.get() == DisposableHelper.DISPOSED;
    }
}
