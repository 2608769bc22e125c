/*
 * Static PageViewModel fallbacks that ignore the model and return null for its fragment,
 * Observable and LiveData, so each result needs a null check before use.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

/**
 * Default implementations for {@link PageViewModel}.
 */
public final class ViewModelHelper {

    public static Fragment getFragment(PageViewModel viewModel) {
        return null;
    }

    public static Observable getObservable(PageViewModel viewModel) {
        return null;
    }

    public static MutableLiveData getLiveData(PageViewModel viewModel) {
        return null;
    }
}
