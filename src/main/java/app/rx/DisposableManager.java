/*
 * Holds subscriptions in one static composite so that clear() can end them all at once. A parallel
 * list records what was added, so entries that have since ended can be found and dropped.
 */
package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Keeps background subscriptions that have no owner until they end or are cleared. */
public final class DisposableManager {
    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();
    private static final List<Disposable> ADDED = new ArrayList<>();

    private DisposableManager() {
    }

    public static void add(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            synchronized (ADDED) {
                // Each add first prunes finished entries. delete takes them out of the composite
                // without disposing them again.
                Iterator<Disposable> it = ADDED.iterator();
                while (it.hasNext()) {
                    Disposable d = it.next();
                    if (d.isDisposed()) {
                        DISPOSABLES.delete(d);
                        it.remove();
                    }
                }
                ADDED.add(disposable);
                DISPOSABLES.add(disposable);
            }
        }
    }

    public static void clear() {
        synchronized (ADDED) {
            ADDED.clear();
            // clear() rather than dispose() disposes the current entries but leaves the composite
            // open to later adds.
            DISPOSABLES.clear();
        }
    }
}
