package viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kuaishou.merchant.core.mvvm.base.BaseControllerMessage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' view models: a {@link ViewModel} that keeps the subscriptions it starts
 * and disposes them when it is cleared.
 */
public class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Commands for the host screen (finish, open a link, log in); the host observes it. */
    private final MutableLiveData<BaseControllerMessage> controllerMessage = new MutableLiveData<>();

    public MutableLiveData<BaseControllerMessage> getControllerMessage() {
        return controllerMessage;
    }

    /** The page (its name) whose data this model loads; empty until the host sets it. */
    @NonNull
    private String pageInfo = "";

    public void setPageInfo(@Nullable String pageInfo) {
        this.pageInfo = pageInfo == null ? "" : pageInfo;
    }

    @NonNull
    public String getPageInfo() {
        return pageInfo;
    }

    /** Keeps the subscription until the model is cleared. A null subscription is ignored. */
    public void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /** The observable to subscribe to; a missing one (null) completes at once without items. */
    @NonNull
    public <T> Observable<T> wrapObservable(@Nullable Observable<T> observable) {
        return observable != null ? observable : Observable.empty();
    }

    /** Same as {@link #addDisposable}: the subscription lives until the model is cleared. */
    public void build(@Nullable Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
