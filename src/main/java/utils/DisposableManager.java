package utils;

import io.reactivex.disposables.Disposable;

/** The app's keeper of owner-less background subscriptions, under the name the middleware uses. */
public final class DisposableManager {

    private DisposableManager() {
    }

    public static void add(Disposable disposable) {
        app.rx.DisposableManager.add(disposable);
    }
}
