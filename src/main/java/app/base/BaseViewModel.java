package app.base;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.kuaishou.merchant.core.App;

import app.util.UrlRouter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the settings screens' view models: keeps the subscriptions it starts until it is
 * cleared, and opens pages by their URL through the app's router.
 */
public class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps the subscription until the model is cleared. A null subscription is ignored. */
    public void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Opens the page of the URL from the activity created last; does nothing for an empty URL or
     * when no activity exists.
     */
    public void openPage(@Nullable String url) {
        Activity activity = App.Companion.get().getLastCreatedActivity();
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // RouterPlugin.openPage takes a page path and puts "ksshop://" before it; these are whole
        // URLs, so they go to the URL router as they are.
        UrlRouter.openUrl(url);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
