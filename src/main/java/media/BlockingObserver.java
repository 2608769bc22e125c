package media;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Waits on the calling thread for an observable to end and keeps its last value. Disposing it
 * cancels the upstream and releases the wait, which then yields null.
 */
public final class BlockingObserver<T> implements Observer<T>, Disposable {

    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final CountDownLatch done = new CountDownLatch(1);
    @Nullable
    private volatile T value;
    @Nullable
    private volatile Throwable error;
    private volatile boolean cancelled;

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onNext(T t) {
        value = t;
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        done.countDown();
    }

    @Override
    public void onComplete() {
        done.countDown();
    }

    @Override
    public void dispose() {
        cancelled = true;
        DisposableHelper.dispose(upstream);
        done.countDown();
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    /**
     * Blocks until the observable completes, fails or this observer is disposed. Returns the last
     * value (null when there was none or the wait was cancelled); an error is rethrown.
     */
    @Nullable
    public T blockingGet() throws Exception {
        try {
            done.await();
        } catch (InterruptedException e) {
            dispose();
            throw e;
        }
        if (cancelled) {
            return null;
        }
        Throwable e = error;
        if (e != null) {
            if (e instanceof Exception) {
                throw (Exception) e;
            }
            throw new RuntimeException(e);
        }
        return value;
    }
}
