package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps background subscriptions that have no owner until they end or are cleared. */
public final class DisposableManager {
    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    private DisposableManager() {
    }

    public static void add(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            DISPOSABLES.add(disposable);
        }
    }

    public static void clear() {
        DISPOSABLES.clear();
    }
}
