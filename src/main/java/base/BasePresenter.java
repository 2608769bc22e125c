package base;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

    /** Runs the source on the io scheduler and delivers its items on the main thread. */
    public <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
