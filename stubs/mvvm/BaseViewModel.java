// MVVM base (outside code): a ViewModel that disposes the subscriptions it was given when it is cleared.
package mvvm;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /** True once a login started from this page has failed for good; the page observes it. */
    public final MutableLiveData<Boolean> loginFailed = new MutableLiveData<>(false);

    /** The URL the page is asked to open next. */
    public final MutableLiveData<String> urlToOpen = new MutableLiveData<>();

    /** Becomes true when the page is asked to close. */
    public final MutableLiveData<Boolean> pageFinished = new MutableLiveData<>(false);

    public void setLoginFailed(boolean failed) {
        loginFailed.postValue(failed);
    }

    public void openUrl(String url) {
        urlToOpen.postValue(url);
    }

    public void finishPage() {
        pageFinished.postValue(true);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
