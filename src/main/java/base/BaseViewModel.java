package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' view models: a {@link ViewModel} that keeps the subscriptions it starts
 * and disposes them when it is cleared.
 */
public class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The page's start parameters, given by {@link #initWith}. */
    @Nullable
    protected Bundle mInitParams;

    /** Takes the start parameters of the page that owns this model. */
    public void initWith(@Nullable Bundle params) {
        mInitParams = params;
    }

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
