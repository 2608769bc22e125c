package base;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the home page view models: a {@link ViewModel} that keeps the subscriptions it starts
 * and disposes them when it is cleared.
 */
public class BasePresenter extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps the subscription until the model is cleared. A null subscription is ignored. */
    public void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
