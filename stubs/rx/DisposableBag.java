// Rx helpers (outside code): holds the subscriptions of an owner so they can be disposed together.
package rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableBag {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps {@code disposable} until the bag is cleared; a cleared bag disposes it at once. */
    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }
}
