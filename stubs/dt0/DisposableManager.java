// Stand-in for the app framework's disposable tracker: keeps background subscriptions until they end or are cleared.
package dt0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableManager {
    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    private DisposableManager() {
    }

    public static void add(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            DISPOSABLES.add(disposable);
        }
    }

    public static void remove(Disposable disposable) {
        if (disposable != null) {
            DISPOSABLES.remove(disposable);
        }
    }

    /** Disposes every tracked subscription. */
    public static void clear() {
        DISPOSABLES.clear();
    }
}
